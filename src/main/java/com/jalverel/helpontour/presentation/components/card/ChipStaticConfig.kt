/*
 * Holds the fixed layout values for a chip: a plain default and presets built from it with copy,
 * so each preset changes only the fields it names.
 */
package com.jalverel.helpontour.presentation.components.card

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChipStaticConfig(
    val chipShape: RoundedCornerShape = CircleShape,
    val chipHeight: Dp = Dp.Unspecified,
    val chipWidth: Dp = Dp.Unspecified,
    val chipHorizontalPadding: Dp = 8.dp,
    val chipVerticalPadding: Dp = 4.dp,
    val chipShadowElevation: Dp = 0.dp,
    val imageHeight: Dp = Dp.Unspecified,
    val imageContentDescription: String = "",
) {
    companion object {
        /**
         * The default leaves height, width and image height Unspecified, which lets the content
         * decide them.
         */
        val default = ChipStaticConfig()

        val video = default.copy(
            chipHeight = 36.dp,
            chipWidth = 48.dp,
            imageHeight = 18.dp,
            imageContentDescription = "Play Video",
        )

        /**
         * Keeps the default sizing, adds a 2dp shadow and takes the image height from the caller.
         */
        fun featured(imageHeight: Dp): ChipStaticConfig =
            default.copy(
                chipShadowElevation = 2.dp,
                imageHeight = imageHeight
            )
    }
}
