/*
 * A presale code as the API returns it, tied to its product by productId.
 */
package com.jalverel.helpontour.data.models

data class PresaleCodeDTO(
    val productId: Int,
    val value: String,
)
