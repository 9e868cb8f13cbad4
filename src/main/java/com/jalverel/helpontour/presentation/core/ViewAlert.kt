/*
 * Alert model for the view: body text, a required confirm button, and an optional title and
 * dismiss button.
 */
package com.jalverel.helpontour.presentation.core

sealed class ViewAlert {
    data class Message(
        val title: String? = null,
        val text: String,
        val confirmButton: ViewButton,
        val dismissButton: ViewButton? = null
    ) : ViewAlert()
}
