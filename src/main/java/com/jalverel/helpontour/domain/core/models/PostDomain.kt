/*
 * Domain model of a post that holds its media, author, text, date, like data, an optional chat and
 * its featured, exclusive and locked flags.
 */
package com.jalverel.helpontour.domain.core.models

data class PostDomain(
    val id: String,
    val postMediaDomainList: List<PostMediaDomain>,
    val authorUI: Author,
    val message: String,
    val date: String,
    val likesCount: Int,
    val chat: ChatDomain?,
    val like: Like,
    val isFeatured: Boolean,
    val isExclusive: Boolean,
    val isLocked: Boolean
)
