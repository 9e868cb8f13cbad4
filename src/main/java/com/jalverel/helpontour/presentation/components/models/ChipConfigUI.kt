/*
 * Chip appearance: optional text and icon, both null by default, plus a required background color.
 */
package com.jalverel.helpontour.presentation.components.models

import androidx.compose.ui.graphics.Color

data class ChipConfigUI(
    val textUI: TextUI? = null,
    val iconUI: IconUI? = null,
    val backgroundColor: Color,
)
