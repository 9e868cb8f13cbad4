/*
 * Errors that carry text for the user; ApiUnknownError supplies a fixed generic message.
 */
package com.jalverel.helpontour.data.legacy.api

/**
 * description is the text shown to the user in an alert.
 */
open class ApiError(val description: String)

class ApiUnknownError : ApiError("Something went wrong. Please try again later.")
