/*
 * Fetches likes and per-comment like counts from full URLs supplied by the caller rather than from
 * fixed paths.
 */
package com.jalverel.helpontour.data.like

import com.jalverel.helpontour.data.comments.CounterDTO
import com.jalverel.helpontour.data.models.LikeDTO
import retrofit2.http.GET
import retrofit2.http.Url

interface LikeApi {
    @GET
    suspend fun getLikes(@Url url: String): List<LikeDTO>

    @GET
    suspend fun getLikeCounters(@Url url: String): List<CounterDTO>
}
