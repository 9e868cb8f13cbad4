/*
 * Like state of an item, whose default has a null id, is not liked by me and has zero likes.
 */
package com.jalverel.helpontour.domain.core.models

data class Like(
    val id: Int?,
    val likedByMe: Boolean,
    val likesCount: Int
) {
    companion object {
        val default = Like(
            id = null,
            likedByMe = false,
            likesCount = 0
        )
    }
}
