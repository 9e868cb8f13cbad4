/*
 * Has no state or methods; AppGraph builds one for each comments view model.
 */
package com.jalverel.helpontour.domain.comment

import javax.inject.Inject

class SendCommentUseCase @Inject constructor()
