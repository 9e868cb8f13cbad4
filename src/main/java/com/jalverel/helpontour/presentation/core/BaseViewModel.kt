/*
 * Base for view models that take every screen event through one executeAction entry point.
 */
package com.jalverel.helpontour.presentation.core

import androidx.lifecycle.ViewModel

abstract class BaseViewModel<VA : ViewAction> : ViewModel() {
    abstract fun executeAction(viewAction: VA)
}
