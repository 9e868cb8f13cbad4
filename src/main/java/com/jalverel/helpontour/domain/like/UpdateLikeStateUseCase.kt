/*
 * An empty class; each comments view model is given a new instance.
 */
package com.jalverel.helpontour.domain.like

import javax.inject.Inject

class UpdateLikeStateUseCase @Inject constructor()
