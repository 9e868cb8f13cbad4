/*
 * Maps the API comment onto the presentation Comment, and gives up when a required field is
 * absent.
 */
package com.jalverel.helpontour.data.models

import com.jalverel.helpontour.domain.core.models.Like
import com.jalverel.helpontour.presentation.legacy.models.Comment

/**
 * Fields are nullable because the JSON may leave any of them out.
 */
data class CommentDTO(
    val id: Int?,
    val text: String?,
)

/**
 * Null when the answer lacks the id or the text a comment needs.
 */
fun CommentDTO.toDomain(like: Like = Like.default): Comment? {
    /**
     * Each elvis return exits the whole function: for example, id 5 with a null text yields null,
     * not a Comment.
     */
    return Comment(id = id ?: return null, text = text ?: return null, like = like)
}
