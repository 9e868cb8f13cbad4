/*
 * Holds a user's id and whether their email is verified.
 */
package com.jalverel.helpontour.presentation.legacy.models

data class User(
    val id: Int,
    val isEmailVerified: Boolean,
)
