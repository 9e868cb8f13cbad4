/*
 * Drives the main screen under Robolectric against StubServer, for a signed-in and for a
 * signed-out user. Each test launches MainActivity through AppRunner and then reads back one of
 * two things: the MainViewModel's state, navigator and error flows, or what StubServer recorded
 * (push tokens per user id, request lines and cable counts). Network-driven effects, such as the
 * users/me fetch or a push-token POST, arrive asynchronously. Assertions on them therefore follow
 * a waitUntil, which runs the main looper until the condition holds.
 */
package com.jalverel.helpontour.presentation.features.main

import android.Manifest
import android.content.pm.PackageManager
import com.jalverel.helpontour.App
import com.jalverel.helpontour.AppTest
import com.jalverel.helpontour.presentation.features.signup.LoginActivity
import com.jalverel.helpontour.presentation.usecase.permissions.Permission
import com.jalverel.helpontour.stubs.AppRunner
import com.jalverel.helpontour.stubs.AppRunner.waitUntil
import com.jalverel.helpontour.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainTest : AppTest() {

    private val preferences get() = graph.localPreferencesDataSource
    /**
     * Read through a getter on every access because StubServer.start replaces record with a new
     * Record each time, so a cached value could point at an old one.
     */
    private val cables get() = StubServer.record

    @Test
    fun `signed in, the screen sends the push token, updates the user and holds the cable while shown`() {
        signIn("token-ben")
        preferences.pushNotificationToken = "push-ben"
        val controller = AppRunner.launch(1)
        // The socket and the users/me answer both arrive asynchronously, so the test waits for
        // both before asserting on the user.
        waitUntil { cables.openCables == 1 && App.userRepository.user != null }
        assertEquals(false, App.userRepository.user!!.isEmailVerified)
        // StubServer files push tokens under the id of the user whose bearer token sent them, so
        // key 2 is the user signed in above; the membership test waits on the same id.
        assertEquals(setOf("push-ben"), StubServer.record.pushTokens[2])

        // Pausing must close the socket: StubServer lowers openCables in onClosing, while
        // cableConnections only ever rises.
        controller.pause()
        waitUntil { cables.openCables == 0 }
        controller.resume()
        // A cableConnections of 2 shows that resume opened a fresh socket, not just that the open
        // count returned to 1.
        waitUntil { cables.openCables == 1 && cables.cableConnections == 2 }
    }

    @Test
    fun `the notification permission is asked for once signed in, and either answer clears the request`() {
        signIn("token-ana")
        // setup() has already run create, start and resume, so the permission request exists when
        // get() returns.
        val activity = AppRunner.launch(1).get()
        assertEquals(MainState.AskForPermission(Permission.NOTIFICATIONS), activity.viewModel.state.value)
        // Robolectric's shadow activity keeps the last requestPermissions call, so its request
        // code and permission array can be fed straight back.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(MainState.None, activity.viewModel.state.value)

        // Granting on the application shadow makes later permission checks succeed before the
        // granted answer is delivered.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(MainState.None, activity.viewModel.state.value)
        // With the permission now held, a view model made afterwards starts with a null state
        // instead of asking again.
        assertNull(graph.createMainViewModel().state.value)
    }

    @Test
    fun `membership opens for a verified user, and asks an unverified one to verify when that is required`() {
        signIn("token-ana")
        // With verification required, the outcome of onMembershipClick turns on the loaded user's
        // isEmailVerified, which comes from users/me.
        preferences.requireEmailVerificationBeforeSubscribing = true
        val viewModel = AppRunner.launch(1).get().viewModel
        waitUntil { App.userRepository.user != null }
        viewModel.onMembershipClick()
        assertEquals(MainNavigation.Membership, viewModel.navigator.value)

        signIn("token-ben")
        // update() refetches users/me with the new token; waiting for id 2 confirms that the new
        // user has replaced the old one.
        graph.updateCurrentUserService.update()
        waitUntil { App.userRepository.user!!.id == 2 }
        viewModel.onMembershipClick()
        assertEquals(MainNavigation.EmailVerification, viewModel.navigator.value)
        // The flag is read on each click, not at launch, so clearing it lets the same unverified
        // user through.
        preferences.requireEmailVerificationBeforeSubscribing = false
        viewModel.onMembershipClick()
        assertEquals(MainNavigation.Membership, viewModel.navigator.value)

        viewModel.onOpenNotifications()
        assertEquals(MainNavigation.Notifications, viewModel.navigator.value)
        viewModel.onARClick()
        assertEquals(MainNavigation.AR, viewModel.navigator.value)
    }

    @Test
    fun `signed out, members' screens need a sign-up, which stores membership for the next start`() {
        val activity = AppRunner.launch(1).get()
        val viewModel = activity.viewModel
        // Without a signed-in user no permission request is made, so state stays null.
        assertNull(viewModel.state.value)
        viewModel.onOpenNotifications()
        assertEquals(MainError.Unauthorized(), viewModel.error.value)
        // Closing the alert resets error to None before the next unauthorized click is checked.
        viewModel.onCloseAlertClick()
        assertEquals(MainError.None, viewModel.error.value)
        viewModel.onARClick()
        assertEquals(MainError.Unauthorized(), viewModel.error.value)
        // DevTools opens without a sign-in.
        viewModel.onDevToolsClick()
        assertEquals(MainNavigation.DevTools, viewModel.navigator.value)

        viewModel.onMembershipClick()
        val unauthorized = viewModel.error.value as MainError.Unauthorized
        // The error carries the action to resume after signing up; handing it to onSignupClick
        // clears the alert and starts LoginActivity.
        viewModel.onSignupClick(unauthorized.afterSignAction)
        assertEquals(MainError.None, viewModel.error.value)
        assertEquals(LoginActivity::class.java.name, nextStartedIntent().component!!.className)

        signIn("token-ana")
        // A view model made after the sign-in starts already on Membership, which shows that the
        // pending action was stored beyond the old view model.
        assertEquals(MainNavigation.Membership, graph.createMainViewModel().navigator.value)
    }

    @Test
    fun `signing out deletes the push token on the server and opens the login`() {
        signIn("token-ana")
        preferences.pushNotificationToken = "push-ana"
        val activity = AppRunner.launch(1).get()
        // StubServer only deletes a token it holds for that user and answers 404 otherwise, so the
        // stored token is waited for first.
        waitUntil { StubServer.record.pushTokens[1] == setOf("push-ana") && App.userRepository.user != null }

        activity.viewModel.onSignOut()
        assertEquals(LoginActivity::class.java.name, nextStartedIntent().component!!.className)
        // The deletion completes asynchronously, so it is waited for after the login check.
        waitUntil { StubServer.record.pushTokens[1]!!.isEmpty() }
        // StubServer logs method and encoded path, and answers this DELETE with success only when
        // the path's id matches the caller, so the line proves that the right user and token were
        // named.
        assertTrue("DELETE /users/1/push_tokens/push-ana" in StubServer.record.requests)
    }
}
