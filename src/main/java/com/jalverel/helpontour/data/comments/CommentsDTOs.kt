/*
 * Gson shapes for a page of comments, for per-comment like counters and for the body sent when
 * posting a comment.
 */
package com.jalverel.helpontour.data.comments

import com.jalverel.helpontour.data.models.CommentDTO

/**
 * Gson sets fields by reflection and does not enforce Kotlin nullability, so a field absent from
 * the JSON is null even when its type is non-null.
 */
data class CommentsPageDTO(
    val comments: List<CommentDTO>,
    val nextPage: String?,
    val commentsPaginationComplete: Boolean,
    val likesLink: String?,
    val likeCountersLink: String?,
)

data class CounterDTO(
    val commentId: Int,
    val likesCounter: Int,
)

data class PostCommentBodyDTO(
    val requestParams: PostCommentRequestParamsDTO,
)

data class PostCommentRequestParamsDTO(
    val text: String,
    val referencedCommentId: Int?,
)
