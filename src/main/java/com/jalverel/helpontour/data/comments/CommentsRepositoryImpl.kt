/*
 * Wraps comment API calls in flows of domain responses for fetching, posting and deleting
 * comments. Each method builds a cold flow that makes its network calls only when collected. A
 * trailing catch turns any exception thrown inside into one error emission carrying
 * ApiUnknownError. Fetching a page may add two like requests, gated by a feature flag and by the
 * page's links, and their results are merged into a single CommentsPage.
 */
package com.jalverel.helpontour.data.comments

import com.jalverel.helpontour.core.featureFlags.FeatureFlag
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.core.logging.EventsTracker
import com.jalverel.helpontour.data.legacy.api.ApiError
import com.jalverel.helpontour.data.legacy.api.ApiUnknownError
import com.jalverel.helpontour.data.like.LikeApi
import com.jalverel.helpontour.data.models.toDomain
import com.jalverel.helpontour.domain.comment.CommentsRepository
import com.jalverel.helpontour.domain.core.CompleteResponse
import com.jalverel.helpontour.domain.core.DomainResponse
import com.jalverel.helpontour.domain.core.models.CommentsPage
import com.jalverel.helpontour.domain.core.models.toDomain
import com.jalverel.helpontour.presentation.legacy.models.Comment

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip

class CommentsRepositoryImpl @Inject constructor(
    internal val commentsApi: CommentsApi,
    internal val likeApi: LikeApi,
    private val eventsTracker: EventsTracker,
    private val featureFlagsProvider: FeatureFlagsProvider,
) : CommentsRepository {

    override suspend fun getComments(url: String): Flow<DomainResponse<CommentsPage, ApiError>> =
        flow {
            // The page is fetched before the flag is read, so a failing request ends in the catch
            // without consulting the flag.
            val response = commentsApi.get(url)
            val areCommentLikesActive =
                featureFlagsProvider.get(FeatureFlag.Boolean.ShowCommentLikeButton)

            // When pagination is complete or the like feature is off, the page is built with empty
            // like and counter lists and no like requests are made.
            if (response.commentsPaginationComplete || !areCommentLikesActive) emit(
                DomainResponse.Success(response.toDomain(emptyList(), emptyList()))
            )
            else emitAll(
                // Likes and like counters are fetched separately and paired into one page
                if (response.likesLink != null && response.likeCountersLink != null) flow {
                    // Each side emits exactly once, so zip yields a single Success that pairs the
                    // likes with the counters.
                    emit(likeApi.getLikes(response.likesLink))
                }.zip(
                    flow { emit(likeApi.getLikeCounters(response.likeCountersLink)) }
                ) { likes, counters ->
                    DomainResponse.Success(response.toDomain(likes, counters))
                }
                else {
                    // Reached when either link is null; the caller receives an error rather than a
                    // page without likes.
                    eventsTracker.error("Error getting post comments -> Likes link = ${response.likesLink} and Counters link = ${response.likeCountersLink}")
                    flow { emit(DomainResponse.Error(ApiUnknownError())) }
                }
            )
        }.catch { emit(DomainResponse.Error(ApiUnknownError())) }

    override suspend fun sendComment(
        url: String,
        text: String,
        replyToCommentId: Int?
    ): Flow<DomainResponse<Comment, ApiError>> = flow<DomainResponse<Comment, ApiError>> {
        val postCommentRequestParams = PostCommentBodyDTO(
            requestParams = PostCommentRequestParamsDTO(
                text = text,
                referencedCommentId = replyToCommentId
            )
        )
        val response = commentsApi.post(url, postCommentRequestParams).toDomain()
        if (response != null)
            emit(DomainResponse.Success(response))
    }.catch { emit(DomainResponse.Error(ApiUnknownError())) }

    override suspend fun deleteComment(
        url: String,
        commentId: Int,
    ): Flow<CompleteResponse<ApiError>> = flow<CompleteResponse<ApiError>> {
        // Any exception here skips the Success emission, and the catch emits Error in its place.
        commentsApi.delete(commentId)
        emit(CompleteResponse.Success)
    }.catch { emit(CompleteResponse.Error(ApiUnknownError())) }

}
