package com.jalverel.helpontour.presentation.features.signup

import androidx.activity.ComponentActivity

/**
 * Stand-in: the sign-in screen is not part of this build. It exists so that the screens that send
 * the user to sign in have an activity to open.
 */
class LoginActivity : ComponentActivity()
