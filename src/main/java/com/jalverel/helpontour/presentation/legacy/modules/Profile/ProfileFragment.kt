/*
 * A fragment whose only behaviour is filling its injected fields from the app's graph when it
 * attaches.
 */
package com.jalverel.helpontour.presentation.legacy.modules.Profile

import android.content.Context
import androidx.fragment.app.Fragment
import com.jalverel.helpontour.App
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.domain.configuration.EnableLoyaltyProgramUseCase
import com.jalverel.helpontour.domain.loyalty.balance.GetLoyaltyBalanceUseCase
import com.jalverel.helpontour.presentation.usecase.compress.ConvertToByteArrayUseCase
import javax.inject.Inject

class ProfileFragment : Fragment() {

    @Inject lateinit var featureFlagsProvider: FeatureFlagsProvider
    @Inject lateinit var convertToByteArrayUseCase: ConvertToByteArrayUseCase
    @Inject lateinit var enableLoyaltyProgramUseCase: EnableLoyaltyProgramUseCase
    @Inject lateinit var getLoyaltyBalanceUseCase: GetLoyaltyBalanceUseCase
    @Inject lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Injection runs before super.onAttach, so every lateinit field is set by the time attach and
     * later callbacks run; reading one before then throws.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as App).graph.profileFragmentInjector.injectMembers(this)
        super.onAttach(context)
    }
}
