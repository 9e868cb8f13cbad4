/*
 * Kept in MainError.Unauthorized, which defaults it to None.
 */
package com.jalverel.helpontour.presentation.features.main

/**
 * What to resume once the user has signed in; None resumes nothing.
 */
enum class AfterSignAction {
    None,
    NavigateToMembership,
}
