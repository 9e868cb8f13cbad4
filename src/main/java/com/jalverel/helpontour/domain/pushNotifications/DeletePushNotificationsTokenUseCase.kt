/*
 * Deletes a user's push token with an explicitly built Bearer header.
 */
package com.jalverel.helpontour.domain.pushNotifications

import com.jalverel.helpontour.data.legacy.api.UserApi
import javax.inject.Inject

/**
 * Removes the push token on the API with the given session token, so it works while signing out.
 */
class DeletePushNotificationsTokenUseCase @Inject constructor(private val userApi: UserApi) {
    suspend operator fun invoke(userId: Int?, pushToken: String?, token: String?) {
        // If any argument is null the request is skipped: for example, a null pushToken turns the
        // call into a no-op.
        if (userId == null || pushToken == null || token == null) return
        // Errors are caught and dropped, so the caller cannot tell whether the deletion worked.
        runCatching { userApi.deletePushToken(userId, pushToken, "Bearer $token") }
    }
}
