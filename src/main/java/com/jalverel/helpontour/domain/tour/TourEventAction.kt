/*
 * Models the actions a tour event offers as a sealed hierarchy. The base getters check the
 * concrete subtype, so only UnlockedCode supplies the label above and the copy hint, and only
 * LockedCode can report loading. getIcon maps each case to an icon from the given configuration.
 */
package com.jalverel.helpontour.domain.tour

import com.jalverel.helpontour.domain.configuration.tour.event.ClaimCodeButtonConfigUI
import com.jalverel.helpontour.presentation.components.models.IconUI
import java.util.UUID

sealed class TourEventAction(open val text: String, open val actionId: String) {

    open val textAbove: String?
        get() = (this as? UnlockedCode)?.claimedCodeLabel

    open val descriptionBelow: String?
        get() = "Tap to copy".takeIf { this is UnlockedCode }

    open val isLoading: Boolean
        get() = (this as? LockedCode)?.loading ?: false

    data class UnlockedCode(
        override val actionId: String = UUID.randomUUID().toString(),
        val presaleCode: String,
        val claimedCodeLabel: String,
    ) : TourEventAction(presaleCode, actionId)

    data class LockedCode(
        override val actionId: String = UUID.randomUUID().toString(),
        val productId: Int,
        val claimCodeMethodUrl: String,
        override val text: String,
        val claimedCodeLabel: String,
        val loading : Boolean = false,
    ) : TourEventAction(text, actionId)

    data class Link(
        override val actionId: String = UUID.randomUUID().toString(),
        val url: String,
        override val text: String
    ) : TourEventAction(text, actionId)

    data class NeedsAuthentication(
        override val actionId: String = UUID.randomUUID().toString(),
        override val text: String,
    ) : TourEventAction(text, actionId)

    /**
     * The when covers every sealed case without an else, so adding a subclass fails compilation
     * until it gets an icon; Link gets none.
     */
    fun getIcon(configUI: ClaimCodeButtonConfigUI) = when (this) {
        is Link -> null
        is UnlockedCode -> configUI.copyCodeIcon
        is LockedCode,
        is NeedsAuthentication -> configUI.unlockCodeIcon
    }
}
