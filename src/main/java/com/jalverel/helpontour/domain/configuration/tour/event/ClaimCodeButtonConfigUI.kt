/*
 * Pairs the icons the claim button shows for copying a code and for unlocking one.
 */
package com.jalverel.helpontour.domain.configuration.tour.event

import com.jalverel.helpontour.presentation.components.models.IconUI

data class ClaimCodeButtonConfigUI(
    val copyCodeIcon: IconUI,
    val unlockCodeIcon: IconUI,
)
