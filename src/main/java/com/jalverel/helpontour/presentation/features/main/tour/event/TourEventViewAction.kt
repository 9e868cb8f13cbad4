/*
 * Every input the tour event screen sends its view model. The fragment sends LoadTourEvent with
 * showLoading on first creation and Refresh on a pull. Taps, dismissals and the snackbar timer
 * send the rest, and a reload may come back through OpenLink.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

import com.jalverel.helpontour.domain.tour.TourEventAction
import com.jalverel.helpontour.presentation.core.ViewAction

sealed class TourEventViewAction : ViewAction {
    data class LoadTourEvent(val eventId: Int, val showLoading: Boolean) : TourEventViewAction()
    data class Refresh(val eventId: Int) : TourEventViewAction()
    object DismissAlert : TourEventViewAction()
    object DismissSnackbar : TourEventViewAction()
    data class ActionClick(val action: TourEventAction) : TourEventViewAction()
    object Signup : TourEventViewAction()
    object SupportLink : TourEventViewAction()
}
