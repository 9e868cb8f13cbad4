/*
 * The answer comes from the stored token alone, without contacting the API, so any token that is
 * still stored counts as signed in.
 */
package com.jalverel.helpontour.domain.sign

import com.jalverel.helpontour.data.legacy.LocalPreferencesDataSource
import javax.inject.Inject

/**
 * A user is signed in while a session token is stored.
 */
class IsUserSignedInUseCase @Inject constructor(
    private val localPreferencesDataSource: LocalPreferencesDataSource,
) {
    operator fun invoke(): Boolean = localPreferencesDataSource.token != null
}
