/*
 * Declares loading a tour event by id and claiming a code from a URL and product id, each emitting
 * DomainResponse values over a Flow.
 */
package com.jalverel.helpontour.domain.tour

import com.jalverel.helpontour.data.legacy.api.ApiError
import com.jalverel.helpontour.domain.core.DomainResponse
import kotlinx.coroutines.flow.Flow

interface TourRepository {
    suspend fun getTourEvent(eventId: Int): Flow<DomainResponse<TourEvent, ApiError>>
    suspend fun claimCode(
        url: String,
        productId: Int
    ): Flow<DomainResponse<ClaimTourEventCodeState, ApiError>>
}
