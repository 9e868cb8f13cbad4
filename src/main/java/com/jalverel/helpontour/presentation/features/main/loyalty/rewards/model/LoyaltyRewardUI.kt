/*
 * Represents a loyalty reward for display as either available or claimed; the sealed parent
 * exposes the shared id, amount, title and description, and each variant can go into a Parcel.
 */
package com.jalverel.helpontour.presentation.features.main.loyalty.rewards.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LoyaltyRewardUI(
    open val id: Int,
    open val amount: String,
    open val title: String,
    open val description: String
) : Parcelable {

    @Parcelize
    data class Available(
        override val id: Int,
        override val amount: String,
        override val title: String,
        override val description: String
    ) : LoyaltyRewardUI(id, amount, title, description)

    /**
     * Only this variant carries a claim status, so code needs the variant before it can read it.
     */
    @Parcelize
    data class Claimed(
        override val id: Int,
        override val amount: String,
        override val title: String,
        override val description: String,
        val status: ClaimStatusUI
    ) : LoyaltyRewardUI(id, amount, title, description)
}
