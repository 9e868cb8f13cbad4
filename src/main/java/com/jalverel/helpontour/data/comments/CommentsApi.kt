/*
 * Retrofit endpoints for comments; get and post follow full URLs passed in by the caller, while
 * delete builds its path from the comment id.
 */
package com.jalverel.helpontour.data.comments

import com.jalverel.helpontour.data.models.CommentDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface CommentsApi {
    @GET
    suspend fun get(@Url url: String): CommentsPageDTO

    @POST
    suspend fun post(@Url url: String, @Body body: PostCommentBodyDTO): CommentDTO

    /**
     * Since the function returns nothing, any 2xx status counts as success, and a failing status
     * throws HttpException.
     */
    @DELETE("comments/{commentId}")
    suspend fun delete(@Path("commentId") commentId: Int)
}
