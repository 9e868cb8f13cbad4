/*
 * Pairs text label parameters with a required icon of either kind.
 */
package com.jalverel.helpontour.presentation.components.models

data class TextAndIconConfigUI(
    val textConfig: LabelParamsUI,
    val icon: IconUI,
)
