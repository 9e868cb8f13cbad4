/*
 * Icon taken either from a drawable resource id or from an in-memory ImageBitmap, each with an
 * optional color and a description that defaults to empty; being sealed, a when over it must cover
 * both.
 */
package com.jalverel.helpontour.presentation.components.models

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

sealed class IconUI {
    class Resource(
        @DrawableRes val id: Int,
        val color: Color? = null,
        val contentDescription: String = "",
    ) : IconUI()

    class Bitmap(
        val bitmap: ImageBitmap,
        val color: Color? = null,
        val contentDescription: String = "",
    ) : IconUI()
}
