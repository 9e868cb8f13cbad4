/*
 * Pairs the formatted balance with rewards already split into available and claimed lists.
 */
package com.jalverel.helpontour.presentation.features.main.loyalty.rewards.model

data class LoyaltyRewardsAndBalanceUI(
    val balanceFormattedValue: String,
    val rewardsAvailable: List<LoyaltyRewardUI.Available>,
    val rewardsClaimed: List<LoyaltyRewardUI.Claimed>
)
