/*
 * Groups the background and progress colors, three label styles, the empty-screen setup and the
 * claim-code button setup that style a tour event screen into one immutable value.
 */
package com.jalverel.helpontour.domain.configuration.tour.event

import androidx.compose.ui.graphics.Color
import com.jalverel.helpontour.presentation.components.models.EmptyScreenConfigUI
import com.jalverel.helpontour.presentation.components.models.LabelParamsUI

data class TourEventConfigUI(
    val backgroundColor: Color,
    val progressColor: Color,
    val titleLabelUI: LabelParamsUI,
    val dateAndLocationLabelUI: LabelParamsUI,
    val infoLabelUI: LabelParamsUI,
    val emptyScreenConfigUI: EmptyScreenConfigUI,
    val claimCodeButtonConfigUI: ClaimCodeButtonConfigUI
)
