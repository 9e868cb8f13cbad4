/*
 * Unauthorized remembers what to resume after sign-in, and None means no error.
 */
package com.jalverel.helpontour.presentation.features.main

sealed class MainError {
    data class Unauthorized(val afterSignAction: AfterSignAction = AfterSignAction.None) : MainError()
    object None : MainError()
}
