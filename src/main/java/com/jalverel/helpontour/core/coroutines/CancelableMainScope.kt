/*
 * Creates a main-thread coroutine scope lazily and returns that same scope until clear cancels it,
 * which also cancels every job launched in it so far.
 */
package com.jalverel.helpontour.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import javax.inject.Inject

/**
 * A main scope that outlives a view model; clear() cancels it and the next get() starts a new one.
 */
class CancelableMainScope @Inject constructor() {

    private var scope: CoroutineScope? = null

    fun get(): CoroutineScope = scope ?: MainScope().also { scope = it }

    fun clear() {
        scope?.cancel()
        scope = null
    }
}
