/*
 * Pairs a piece of text with the label parameters used to style it.
 */
package com.jalverel.helpontour.presentation.components.models

data class TextUI(
    val text: String,
    val labelParamsUI: LabelParamsUI,
)
