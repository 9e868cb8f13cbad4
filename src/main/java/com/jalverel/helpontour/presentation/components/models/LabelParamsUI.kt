package com.jalverel.helpontour.presentation.components.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The style TextWithConfig applies to its text.
 */
data class LabelParamsUI(
    val color: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
)
