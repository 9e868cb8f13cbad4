/*
 * Domain contract for loading a page of comments, posting a comment and deleting one; each call
 * yields a Flow whose items hold either a value or an ApiError.
 */
package com.jalverel.helpontour.domain.comment

import com.jalverel.helpontour.data.legacy.api.ApiError
import com.jalverel.helpontour.domain.core.CompleteResponse
import com.jalverel.helpontour.domain.core.DomainResponse
import com.jalverel.helpontour.domain.core.models.CommentsPage
import com.jalverel.helpontour.presentation.legacy.models.Comment
import kotlinx.coroutines.flow.Flow

interface CommentsRepository {
    suspend fun getComments(url: String): Flow<DomainResponse<CommentsPage, ApiError>>
    suspend fun sendComment(
        url: String,
        text: String,
        replyToCommentId: Int?
    ): Flow<DomainResponse<Comment, ApiError>>
    /**
     * Deletion yields CompleteResponse because a successful delete carries no value.
     */
    suspend fun deleteComment(url: String, commentId: Int): Flow<CompleteResponse<ApiError>>
}
