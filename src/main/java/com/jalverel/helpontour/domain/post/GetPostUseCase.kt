/*
 * Has no members; AppGraph constructs one for the comments view model factory.
 */
package com.jalverel.helpontour.domain.post

import javax.inject.Inject

class GetPostUseCase @Inject constructor()
