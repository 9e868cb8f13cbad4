/*
 * Holds either a response value or an error; Nothing lets each case fit any DomainResponse type.
 */
package com.jalverel.helpontour.domain.core

sealed class DomainResponse<out R, out E> {
    data class Success<out R>(val response: R) : DomainResponse<R, Nothing>()
    data class Error<out E>(val error: E) : DomainResponse<Nothing, E>()
}
