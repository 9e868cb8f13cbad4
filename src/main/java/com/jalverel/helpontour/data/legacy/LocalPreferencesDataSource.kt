/*
 * Stores the session token, the current user as JSON, the push token and one verification flag in
 * a single private preferences file. Every getter reads the file, and every setter writes through
 * edit, which applies the change asynchronously.
 */
package com.jalverel.helpontour.data.legacy

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.jalverel.helpontour.presentation.legacy.models.User

/**
 * The signed-in session and user, kept in the app's settings.
 */
class LocalPreferencesDataSource(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Null means signed out. IsUserSignedInUseCase and the request interceptor both read this
     * value, and assigning null removes the key.
     */
    var token: String?
        get() = preferences.getString(KEY_TOKEN, null)
        set(value) = preferences.edit { putString(KEY_TOKEN, value) }

    /**
     * The user is decoded from JSON on every read, so each get returns a new User; changes to that
     * object are not saved until it is assigned back.
     */
    var user: User?
        get() = preferences.getString(KEY_USER, null)?.let { gson.fromJson(it, User::class.java) }
        set(value) = preferences.edit { putString(KEY_USER, value?.let { gson.toJson(it) }) }

    var pushNotificationToken: String?
        get() = preferences.getString(KEY_PUSH_TOKEN, null)
        set(value) = preferences.edit { putString(KEY_PUSH_TOKEN, value) }

    var requireEmailVerificationBeforeSubscribing: Boolean
        get() = preferences.getBoolean(KEY_REQUIRE_EMAIL_VERIFICATION, false)
        set(value) = preferences.edit { putBoolean(KEY_REQUIRE_EMAIL_VERIFICATION, value) }

    companion object {
        const val PREFERENCES_NAME = "local_preferences"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER = "user"
        private const val KEY_PUSH_TOKEN = "push_notification_token"
        private const val KEY_REQUIRE_EMAIL_VERIFICATION = "require_email_verification_before_subscribing"
    }
}
