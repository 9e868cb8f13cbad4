/*
 * Converts a comments page from its transfer form into domain form by pairing each comment with
 * its like record and counter by comment id. The next-page token passes through unchanged.
 */
package com.jalverel.helpontour.domain.core.models

import com.jalverel.helpontour.data.comments.CommentsPageDTO
import com.jalverel.helpontour.data.comments.CounterDTO
import com.jalverel.helpontour.data.models.CommentDTO
import com.jalverel.helpontour.data.models.LikeDTO
import com.jalverel.helpontour.data.models.toDomain
import com.jalverel.helpontour.presentation.legacy.models.Comment

data class CommentsPage(
    val comments: List<Comment>,
    val nextPage: String?
)

fun CommentsPageDTO.toDomain(likes: List<LikeDTO>, counters: List<CounterDTO>) = CommentsPage(
    comments = comments.toDomain(likes, counters),
    nextPage = nextPage
)

fun List<CommentDTO>.toDomain(likes: List<LikeDTO>, counters: List<CounterDTO>): List<Comment> {
    /**
     * Entries whose conversion returns null are dropped, so the result can be shorter than the
     * input list.
     */
    return mapNotNull { dto ->
        val likeDTO = likes.firstOrNull { likeDTO -> likeDTO.likableId == dto.id }
        val counterDTO = counters.firstOrNull { counterDTO -> counterDTO.commentId == dto.id }
        // A comment with no matching counter gets a count of 0.
        val likesCounter = counterDTO?.likesCounter ?: 0
        dto.toDomain(likeDTO.toDomain(likesCounter))
    }
}
