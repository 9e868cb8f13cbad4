/*
 * Lists destinations the main view model can request; MainActivity acts only on Signup.
 */
package com.jalverel.helpontour.presentation.features.main

enum class MainNavigation {
    Membership,
    EmailVerification,
    Notifications,
    Signup,
    AR,
    DevTools,
}
