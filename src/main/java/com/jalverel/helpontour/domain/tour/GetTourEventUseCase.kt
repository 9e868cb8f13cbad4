/*
 * Loads one tour event by id by delegating to the repository.
 */
package com.jalverel.helpontour.domain.tour

import javax.inject.Inject

class GetTourEventUseCase @Inject constructor(private val tourRepository: TourRepository) {
    suspend operator fun invoke(eventId: Int) = tourRepository.getTourEvent(eventId)
}
