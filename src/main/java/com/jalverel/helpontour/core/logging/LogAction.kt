/*
 * Log message tagged as error or warning; the class is sealed, so a when can cover both kinds.
 */
package com.jalverel.helpontour.core.logging

sealed class LogAction(val message: String) {
    class LogError(message: String) : LogAction(message)
    class LogWarning(message: String) : LogAction(message)
}
