/*
 * Everything the tour event screen draws: the style config is required, while a null event, alert
 * or snackbar and false flags hide those parts.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

import com.jalverel.helpontour.domain.configuration.tour.event.TourEventConfigUI
import com.jalverel.helpontour.domain.tour.TourEvent
import com.jalverel.helpontour.presentation.core.ViewAlert
import com.jalverel.helpontour.presentation.core.ViewSnackbar

data class TourEventViewState(
    val configUI: TourEventConfigUI,
    val tourEvent: TourEvent? = null,
    val showLoading: Boolean = false,
    val showEmptyState: Boolean = false,
    val refreshing: Boolean = false,
    val alert: ViewAlert? = null,
    val snackbar: ViewSnackbar? = null,
)
