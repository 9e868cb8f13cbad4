/*
 * Draws a horizontal dashed line across the vertical middle of its Canvas, laying dashes of
 * dashWidth separated by gapWidth from the left edge.
 */
package com.jalverel.helpontour.presentation.components.generic

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

@Composable
fun DashedLine(
    modifier: Modifier,
    color: Color,
    strokeWidth: Float = 4f,
    dashWidth: Float = 32f,
    gapWidth: Float = 16f
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            val lineHeight = this.size.height / 2
            val lineWidth = this.size.width
            var startX = 0f

            while (startX < lineWidth) {
                // The last dash is clipped at the right edge; with the defaults and a width of
                // 100, the dashes run 0–32, 48–80 and 96–100.
                val endX = (startX + dashWidth).coerceAtMost(lineWidth)
                drawLine(
                    start = Offset(startX, lineHeight),
                    end = Offset(endX, lineHeight),
                    strokeWidth = strokeWidth,
                    color = color
                )
                startX += dashWidth + gapWidth
            }
        }
    )
}
