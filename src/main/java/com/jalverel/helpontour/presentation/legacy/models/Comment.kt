/*
 * Holds a comment's id, text and like data, compared by value.
 */
package com.jalverel.helpontour.presentation.legacy.models

import com.jalverel.helpontour.domain.core.models.Like

data class Comment(
    val id: Int,
    val text: String,
    val like: Like,
)
