package com.jalverel.helpontour.presentation.core

/**
 * A button's text and the action it sends when tapped, if any.
 */
data class ViewButton(
    val text: String,
    val viewAction: ViewAction? = null,
)
