/*
 * An injectable class without members, built anew for each comments view model.
 */
package com.jalverel.helpontour.domain.user

import javax.inject.Inject

class IsOwnUserUseCase @Inject constructor()
