/*
 * An injected view model holding a CreatePostRequest, a ConvertToByteArrayUseCase, feature flags
 * and a dispatcher provider. It extends the plain ViewModel and defines no behaviour over them.
 */
package com.jalverel.helpontour.presentation.legacy.modules.communityBoard.postComposer

import androidx.lifecycle.ViewModel
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.data.legacy.api.Requests.CreatePostRequest
import com.jalverel.helpontour.presentation.usecase.compress.ConvertToByteArrayUseCase
import javax.inject.Inject

class PostComposerViewModel @Inject constructor(
    private val request: CreatePostRequest,
    private val convertToByteArrayUseCase: ConvertToByteArrayUseCase,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel()
