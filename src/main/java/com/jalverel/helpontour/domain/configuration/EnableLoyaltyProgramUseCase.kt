/*
 * An empty injectable class, supplied new to the profile fragment's members injector.
 */
package com.jalverel.helpontour.domain.configuration

import javax.inject.Inject

class EnableLoyaltyProgramUseCase @Inject constructor()
