/*
 * No state or methods; the comments view model factory receives a new one.
 */
package com.jalverel.helpontour.domain.user

import javax.inject.Inject

class GetUsersToMentionUseCase @Inject constructor()
