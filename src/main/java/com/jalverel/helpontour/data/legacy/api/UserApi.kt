/*
 * Retrofit endpoints for the current user and for push tokens, all under the base URL and signed
 * by the graph's interceptor.
 */
package com.jalverel.helpontour.data.legacy.api

import com.jalverel.helpontour.presentation.legacy.models.User
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {
    @GET("users/me")
    suspend fun getCurrentUser(): User

    /**
     * The token is sent as a form field named token rather than as a JSON body.
     */
    @FormUrlEncoded
    @POST("push_tokens")
    suspend fun postPushToken(@Field("token") pushToken: String)

    /**
     * Authorization is passed explicitly, and the interceptor leaves an existing header alone, so
     * this call can carry a token that is no longer stored.
     */
    @DELETE("users/{userId}/push_tokens/{pushToken}")
    suspend fun deletePushToken(
        @Path("userId") userId: Int,
        @Path("pushToken") pushToken: String,
        @Header("Authorization") authorization: String,
    )
}
