/*
 * A member-less injectable class, passed new to the profile fragment injector.
 */
package com.jalverel.helpontour.domain.loyalty.balance

import javax.inject.Inject

class GetLoyaltyBalanceUseCase @Inject constructor()
