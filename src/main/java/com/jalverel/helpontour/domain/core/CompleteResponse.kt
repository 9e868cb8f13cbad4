/*
 * Success is a single shared object because it carries no data.
 */
package com.jalverel.helpontour.domain.core

/**
 * The result of a call that returns nothing on success.
 */
sealed class CompleteResponse<out E> {
    object Success : CompleteResponse<Nothing>()
    data class Error<out E>(val error: E) : CompleteResponse<E>()
}
