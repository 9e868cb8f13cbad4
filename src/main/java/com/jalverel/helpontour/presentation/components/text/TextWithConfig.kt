/*
 * Draws text styled by the colour, size and weight of a label parameter set.
 */
package com.jalverel.helpontour.presentation.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalverel.helpontour.presentation.components.models.LabelParamsUI

/**
 * Other Text settings keep their defaults, and the modifier passes through unchanged.
 */
@Composable
fun TextWithConfig(
    text: String,
    labelParamsUI: LabelParamsUI,
    modifier: Modifier = Modifier,
) = Text(
    text = text,
    modifier = modifier,
    color = labelParamsUI.color,
    fontSize = labelParamsUI.fontSize,
    fontWeight = labelParamsUI.fontWeight,
)
