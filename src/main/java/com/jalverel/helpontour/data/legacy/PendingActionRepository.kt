/*
 * Saves one AfterSignAction by its enum name in a private preferences file and reads it back,
 * falling back to None when nothing has been saved.
 */
package com.jalverel.helpontour.data.legacy

import android.content.Context
import androidx.core.content.edit
import com.jalverel.helpontour.presentation.features.main.AfterSignAction

/**
 * Keeps the action to resume after signing in, so a later start can pick it up.
 */
class PendingActionRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant, for example
     * after a constant is renamed. Storing None writes its name rather than removing the key.
     */
    var afterSignAction: AfterSignAction
        get() = preferences.getString(KEY_AFTER_SIGN_ACTION, null)
            ?.let { AfterSignAction.valueOf(it) } ?: AfterSignAction.None
        set(value) = preferences.edit { putString(KEY_AFTER_SIGN_ACTION, value.name) }

    companion object {
        private const val PREFERENCES_NAME = "pending_action"
        private const val KEY_AFTER_SIGN_ACTION = "after_sign_action"
    }
}
