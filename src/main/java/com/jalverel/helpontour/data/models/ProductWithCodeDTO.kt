/*
 * A product that offers a code, with its availability, its button labels and a claim-method URL.
 */
package com.jalverel.helpontour.data.models

data class ProductWithCodeDTO(
    val id: Int,
    val available: Boolean,
    val claimCodeButtonText: String,
    val claimedCodeButtonLabel: String,
    val claimCodeMethodUrl: String,
)
