package com.jalverel.helpontour.data.models

import com.jalverel.helpontour.domain.core.models.Like

/**
 * One like of the signed-in user; likableId is the liked comment's id.
 */
data class LikeDTO(
    val id: Int,
    val likableId: Int,
)

/**
 * A missing like means the signed-in user has not liked the comment.
 */
fun LikeDTO?.toDomain(likesCounter: Int): Like = Like(
    id = this?.id,
    likedByMe = this != null,
    likesCount = likesCounter,
)
