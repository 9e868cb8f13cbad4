/*
 * Reads the push token and the signed-in state from the same preferences store, and posts the
 * token only when both are present.
 */
package com.jalverel.helpontour.domain.pushNotifications

import com.jalverel.helpontour.data.legacy.LocalPreferencesDataSource
import com.jalverel.helpontour.data.legacy.api.UserApi
import com.jalverel.helpontour.domain.sign.IsUserSignedInUseCase
import javax.inject.Inject

/**
 * Sends the stored push token to the API when a user is signed in; a failed request is dropped.
 */
class HandlePostPushNotificationsTokenUseCase @Inject constructor(
    private val userApi: UserApi,
    private val localPreferencesDataSource: LocalPreferencesDataSource,
    private val isUserSignedInUseCase: IsUserSignedInUseCase,
) {
    suspend operator fun invoke() {
        val pushToken = localPreferencesDataSource.pushNotificationToken
        // The token is posted on every call, so calling again re-sends the same value, and a
        // failed post leaves nothing behind to retry.
        if (isUserSignedInUseCase() && pushToken != null) runCatching { userApi.postPushToken(pushToken) }
    }
}
