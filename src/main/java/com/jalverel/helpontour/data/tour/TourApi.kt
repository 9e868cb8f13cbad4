/*
 * Retrofit endpoints for a tour event and its codes. Only the event is fetched by id; the others
 * follow full URLs passed in by the caller.
 */
package com.jalverel.helpontour.data.tour

import com.jalverel.helpontour.data.models.PresaleCodeDTO
import com.jalverel.helpontour.data.models.ProductWithCodeDTO
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TourApi {
    @GET("tour_events/{id}")
    suspend fun getTourEvent(@Path("id") id: Int): TourEventDTO

    @GET
    suspend fun getProductsWithCodes(@Url url: String): List<ProductWithCodeDTO>

    @GET
    suspend fun getPresaleCodes(@Url url: String): List<PresaleCodeDTO>

    @GET
    suspend fun getClaimCodeMethod(@Url url: String): ClaimCodeMethodDTO

    /**
     * productId is added to the query string: for example, 7 appends ?productId=7 to url, or
     * &productId=7 when url already has a query.
     */
    @POST
    suspend fun claimPresaleCode(@Url url: String, @Query("productId") productId: Int): PresaleCodeDTO
}
