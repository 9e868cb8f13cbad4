/*
 * An empty injectable class; AppGraph passes a new instance to the comments view model factory.
 */
package com.jalverel.helpontour.domain.block

import javax.inject.Inject

class BlockUseCase @Inject constructor()
