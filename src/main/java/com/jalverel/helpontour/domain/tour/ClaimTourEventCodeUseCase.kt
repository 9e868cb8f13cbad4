/*
 * Passes the claim URL and product id straight to the repository and returns its result unchanged.
 */
package com.jalverel.helpontour.domain.tour

import javax.inject.Inject

class ClaimTourEventCodeUseCase @Inject constructor(private val tourRepository: TourRepository) {
    suspend operator fun invoke(url: String, productId: Int) = tourRepository.claimCode(url, productId)
}
