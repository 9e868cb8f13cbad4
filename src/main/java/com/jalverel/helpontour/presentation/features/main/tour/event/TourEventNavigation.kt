/*
 * One-shot destinations the tour event view model asks the fragment to open: a link, sign-up, or
 * the support e-mail.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

sealed class TourEventNavigation {
    /**
     * reloadAction runs when the screen is back from the link.
     */
    data class OpenLink(val url: String, val reloadAction: TourEventViewAction) : TourEventNavigation()
    object Signup : TourEventNavigation()
    object OpenEmailToSupport : TourEventNavigation()
}
