/*
 * Drives the main screen through three LiveData streams: a permission-prompt state, an error or
 * alert state, and navigation targets. The membership, notifications and AR handlers check sign-in
 * and either navigate or post an Unauthorized error. An action a signed-out user wanted is stored
 * as an AfterSignAction in pendingActionRepository on the way to sign-up, and init reads it back
 * to resume membership navigation. The host is expected to forward onResume and onPause so the
 * ActionCable connection follows the screen's visibility.
 */
package com.jalverel.helpontour.presentation.features.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverel.helpontour.App
import com.jalverel.helpontour.core.SingleLiveEvent
import com.jalverel.helpontour.core.coroutines.CancelableMainScope
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.data.legacy.LocalPreferencesDataSource
import com.jalverel.helpontour.data.legacy.PendingActionRepository
import com.jalverel.helpontour.domain.pushNotifications.DeletePushNotificationsTokenUseCase
import com.jalverel.helpontour.domain.pushNotifications.HandlePostPushNotificationsTokenUseCase
import com.jalverel.helpontour.domain.sign.IsUserSignedInUseCase
import com.jalverel.helpontour.domain.websocket.ActionCableManager
import com.jalverel.helpontour.presentation.usecase.permissions.IsPermissionGrantedUseCase
import com.jalverel.helpontour.presentation.usecase.permissions.Permission
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val pendingActionRepository: PendingActionRepository,
    private val isUserSignedInUseCase: IsUserSignedInUseCase,
    isPermissionGrantedUseCase: IsPermissionGrantedUseCase,
    private val localPreferencesDataSource: LocalPreferencesDataSource,
    private val actionCableManager: ActionCableManager,
    private val handlePostPushNotificationsTokenUseCase: HandlePostPushNotificationsTokenUseCase,
    private val deletePushNotificationsTokenUseCase: DeletePushNotificationsTokenUseCase,
    private val deletePushNotificationScope: CancelableMainScope,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Unset until init asks for the notification permission, then reset to None once the user
     * answers either way.
     */
    private val _state = MutableLiveData<MainState>()
    val state: LiveData<MainState> get() = _state

    private val _error = MutableLiveData<MainError>()
    val error: LiveData<MainError> get() = _error

    private val _navigator = SingleLiveEvent<MainNavigation>()
    val navigator: LiveData<MainNavigation> get() = _navigator

    init {
        // Resumes a membership request made before sign-up. It runs only when the stored action is
        // NavigateToMembership and the user is now signed in.
        if (pendingActionRepository.afterSignAction == AfterSignAction.NavigateToMembership
            && isUserSignedInUseCase()
        ) {
            handleNavigateToMembership()
        }

        // The prompt is shown only to signed-in users who have not granted notifications; in every
        // other case the state stays unset.
        if (isUserSignedInUseCase() && !isPermissionGrantedUseCase(Permission.NOTIFICATIONS)) {
            _state.value = MainState.AskForPermission(Permission.NOTIFICATIONS)
        }
        // Launched in viewModelScope, so posting the token is cancelled if the view model is
        // cleared first.
        viewModelScope.launch(dispatcherProvider.main) {
            handlePostPushNotificationsTokenUseCase()
        }
    }

    /**
     * Refreshes the current user and opens the socket only when signed in. onPause disconnects
     * under the same check.
     */
    fun onResume() {
        if (isUserSignedInUseCase()) {
            App.updateCurrentUserService.update()
            actionCableManager.connect()
        }
    }

    fun onPause() {
        if (isUserSignedInUseCase()) {
            actionCableManager.disconnect()
        }
    }

    fun onMembershipClick() {
        if (isUserSignedInUseCase()) {
            handleNavigateToMembership()
        } else {
            // Unlike the other handlers, this error carries NavigateToMembership, the action
            // onSignupClick can then store for after sign-in.
            _error.value = MainError.Unauthorized(AfterSignAction.NavigateToMembership)
        }
    }

    fun onOpenNotifications() {
        if (isUserSignedInUseCase()) {
            _navigator.value = MainNavigation.Notifications
        } else {
            _error.value = MainError.Unauthorized()
        }
    }

    /**
     * Clears any shown error and stores the action so init can pick it up after sign-in, before
     * navigating to sign-up.
     */
    fun onSignupClick(afterSignAction: AfterSignAction) {
        _error.value = MainError.None
        pendingActionRepository.afterSignAction = afterSignAction
        _navigator.value = MainNavigation.Signup
    }

    fun onCloseAlertClick() {
        _error.value = MainError.None
    }

    fun onARClick() {
        if (isUserSignedInUseCase()) {
            _navigator.value = MainNavigation.AR
        } else {
            _error.value = MainError.Unauthorized()
        }
    }

    fun onDevToolsClick() {
        _navigator.value = MainNavigation.DevTools
    }

    /**
     * Granting and denying both just clear the prompt state; nothing else here depends on the
     * answer.
     */
    fun onPermissionGranted() {
        _state.value = MainState.None
    }

    fun onPermissionDenied() {
        _state.value = MainState.None
    }

    /**
     * The user id and both tokens are captured before launching, so the deletion uses the values
     * present at sign-out. It runs in deletePushNotificationScope rather than viewModelScope, and
     * clear() is called on that scope once the deletion returns. Navigation to sign-up is set at
     * once, without waiting for the deletion.
     */
    fun onSignOut() {
        val userId = localPreferencesDataSource.user?.id
        val pushNotificationToken = localPreferencesDataSource.pushNotificationToken
        val token = localPreferencesDataSource.token
        deletePushNotificationScope.get().launch(dispatcherProvider.main) {
            deletePushNotificationsTokenUseCase(
                userId,
                pushNotificationToken,
                token
            )
            deletePushNotificationScope.clear()
        }
        _navigator.value = MainNavigation.Signup
    }

    private fun handleNavigateToMembership() {
        // Email verification is shown instead of membership only when the flag requires it and the
        // user is not known to be verified. For example, with the flag true and user null, the
        // target is EmailVerification; with the flag false, it is Membership whatever the user is.
        if (localPreferencesDataSource.requireEmailVerificationBeforeSubscribing) {
            val user = App.userRepository.user
            if (user?.isEmailVerified != true) {
                _navigator.value = MainNavigation.EmailVerification
                return
            }
        }
        _navigator.value = MainNavigation.Membership
    }
}
