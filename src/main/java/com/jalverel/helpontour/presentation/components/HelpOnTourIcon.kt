/*
 * Draws icons through Material Icon so callers can pass an IconUI model or a bitmap, vector or
 * painter directly. The IconUI overload picks the bitmap or painter overload by subtype, loading
 * resource ids with painterResource. The three lower overloads hand their arguments to Icon
 * unchanged.
 */
package com.jalverel.helpontour.presentation.components

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

import com.jalverel.helpontour.presentation.components.models.IconUI

@Composable
fun HelpOnTourIcon(
    modifier: Modifier = Modifier,
    icon: IconUI,
    contentDescription: String
) {
    // A null icon.color falls back to the ambient LocalContentColor, which is also the lower
    // overloads' default tint. This overload requires a contentDescription, while the others
    // accept null.
    when (icon) {
        is IconUI.Bitmap -> HelpOnTourIcon(
            bitmap = icon.bitmap,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = icon.color ?: LocalContentColor.current
        )

        is IconUI.Resource -> HelpOnTourIcon(
            painter = painterResource(id = icon.id),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = icon.color ?: LocalContentColor.current
        )
    }
}

/**
 * Used by the IconUI.Bitmap branch.
 */
@Composable
fun HelpOnTourIcon(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = Icon(
    bitmap = bitmap,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint
)

/**
 * No IconUI branch reaches this overload; vectors come only from direct calls.
 */
@Composable
fun HelpOnTourIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = Icon(
    imageVector = imageVector,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint
)

/**
 * Used by the IconUI.Resource branch with a painter loaded from its id.
 */
@Composable
fun HelpOnTourIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = Icon(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint
)
