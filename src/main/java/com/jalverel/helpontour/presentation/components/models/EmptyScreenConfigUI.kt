/*
 * Holds the label parameters for an empty screen's title and subtitle.
 */
package com.jalverel.helpontour.presentation.components.models

data class EmptyScreenConfigUI(
    val titleLabelParamsUI: LabelParamsUI,
    val subtitleLabelParamsUI: LabelParamsUI,
)
