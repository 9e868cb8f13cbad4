package com.jalverel.helpontour.domain.core.models

import com.jalverel.helpontour.presentation.legacy.models.Comment

/**
 * nextPage is nullable and is copied unchanged from the page DTO.
 */
data class CommentsPage(
    val comments: List<Comment>,
    val nextPage: String?
)
