/*
 * Runs the fetch on a scope the service owns rather than the caller's, so update returns at once
 * and the request is not cancelled when a screen goes away.
 */
package com.jalverel.helpontour.data.legacy

import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.data.legacy.api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the signed-in user from the API and stores it; a failed request keeps the stored user.
 */
class UpdateCurrentUserService(
    private val userApi: UserApi,
    private val userRepository: LocalPreferencesDataSource,
    dispatcherProvider: DispatcherProvider,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later updates.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    fun update() {
        scope.launch {
            // Overlapping updates each store their own answer, so the one that finishes last wins.
            runCatching { userApi.getCurrentUser() }.onSuccess { userRepository.user = it }
        }
    }
}
