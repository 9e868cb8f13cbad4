/*
 * Renders one chip as a centered row with an optional icon and optional text from ChipConfigUI.
 * Shape, size, padding and shadow come from ChipStaticConfig. The enabled and pressed flags only
 * change the opacity of the whole chip, and nothing here handles clicks.
 */
package com.jalverel.helpontour.presentation.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.jalverel.helpontour.presentation.components.HelpOnTourIcon
import com.jalverel.helpontour.presentation.components.models.ChipConfigUI
import com.jalverel.helpontour.presentation.components.text.TextWithConfig

@Composable
fun ChipComposable(
    modifier: Modifier = Modifier,
    configUI: ChipConfigUI,
    chipStaticConfig: ChipStaticConfig = ChipStaticConfig.default,
    isEnabled: Boolean = true,
    isPressed: Boolean = false,
) {
    // Disabled is checked first, so a chip that is both disabled and pressed gets 0.2, not 0.6.
    val chipAlpha = when {
        !isEnabled -> 0.2f
        isPressed -> 0.6f
        else -> 1.0f
    }

    val chipShape = chipStaticConfig.chipShape
    // Shadow comes before clip so the clip does not cut it off. Background comes before padding so
    // the color fills the whole chip while the content is inset. With the default Unspecified
    // height and width, the chip sizes to its content.
    val chipModifier = modifier
        .shadow(
            elevation = chipStaticConfig.chipShadowElevation,
            shape = chipShape
        )
        .clip(chipShape)
        .alpha(chipAlpha)
        .height(chipStaticConfig.chipHeight)
        .width(chipStaticConfig.chipWidth)
        .background(color = configUI.backgroundColor)
        .padding(
            horizontal = chipStaticConfig.chipHorizontalPadding,
            vertical = chipStaticConfig.chipVerticalPadding
        )

    Row(
        modifier = chipModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If there is no icon, nothing is drawn in its place.
        configUI.iconUI?.let { image ->
            HelpOnTourIcon(
                modifier = Modifier.height(chipStaticConfig.imageHeight),
                icon = image,
                contentDescription = chipStaticConfig.imageContentDescription
            )
        }

        // The 4dp gap is added only when both parts exist, so a lone icon or lone text stays
        // centered with no stray space.
        if (configUI.iconUI != null && configUI.textUI != null) {
            Spacer(modifier = Modifier.width(4.dp))
        }

        configUI.textUI?.let { title ->
            TextWithConfig(title.text, title.labelParamsUI)
        }
    }
}
