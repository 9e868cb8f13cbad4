/*
 * Groups what a common button draws with: its title label with state-list parameters, per-state
 * background and content colors, and a progress color.
 */
package com.jalverel.helpontour.presentation.components.models

import androidx.compose.ui.graphics.Color
import com.jalverel.helpontour.domain.configuration.models.StateListColorUI

data class CommonButtonConfigUI(
    val titleLabelWithStateListParamsUI: LabelWithStateListParamsUI,
    val backgroundColors: StateListColorUI,
    val contentColors: StateListColorUI,
    val progressColor: Color,
)
