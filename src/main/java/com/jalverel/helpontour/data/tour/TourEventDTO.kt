/*
 * Gson shapes for a tour event, its links and the way a code is claimed; most fields are nullable,
 * so missing values arrive as null.
 */
package com.jalverel.helpontour.data.tour

import java.net.URL
import java.util.Date

/**
 * eventDate and LinkDTO.url are parsed by Gson's built-in Date and URL handling, since AppGraph
 * registers no custom adapters.
 */
data class TourEventDTO(
    val id: Int,
    val venue: String?,
    val information: String?,
    val eventDate: Date?,
    val address: String?,
    val links: List<LinkDTO>?,
    val productsWithCodesUrl: String?,
    val userPresaleCodesUrl: String?,
)

data class LinkDTO(
    val url: URL?,
    val name: String?,
)

/**
 * isAPI claims the code with a request to url; isBrowser sends the user to url instead.
 */
data class ClaimCodeMethodDTO(
    val isAPI: Boolean,
    val isBrowser: Boolean,
    val url: String,
)
