/*
 * Models a reward claim's state as one of three Parcelable variants, each holding only status
 * text, so a `when` over the sealed type must handle every variant.
 */
package com.jalverel.helpontour.presentation.features.main.loyalty.rewards.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ClaimStatusUI(
    open val statusInfo: String
) : Parcelable {

    @Parcelize
    data class Fulfilled(
        override val statusInfo: String
    ) : ClaimStatusUI(statusInfo)

    @Parcelize
    data class Requested(
        override val statusInfo: String
    ) : ClaimStatusUI(statusInfo)

    @Parcelize
    data class Rejected(
        override val statusInfo: String
    ) : ClaimStatusUI(statusInfo)
}
