/*
 * A tour event reduced to display texts and a list of actions.
 */
package com.jalverel.helpontour.domain.tour

data class TourEvent(
    val id: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val actions: List<TourEventAction>,
)
