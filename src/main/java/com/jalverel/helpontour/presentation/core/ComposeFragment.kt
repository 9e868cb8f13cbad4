/*
 * Base class for fragments in the toolbar navigation whose UI is built with Compose. onCreateView
 * creates a ComposeView, hands it to the subclass's ComposeScreen and returns it as the fragment's
 * view.
 */
package com.jalverel.helpontour.presentation.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.jalverel.helpontour.core.extensions.startAndClearStack
import com.jalverel.helpontour.presentation.features.signup.LoginActivity
import com.jalverel.helpontour.presentation.legacy.modules.navigation.ToolbarNavigation

abstract class ComposeFragment: ToolbarNavigation.NavigationChildFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it is
        // torn down together with the fragment's view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            ComposeScreen(composeView)
        }
        return composeView
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    protected fun navigateToHome() {
        activity?.startAndClearStack(LoginActivity::class.java)
    }

    @Composable
    abstract fun ComposeScreen(composeView: ComposeView)
}
