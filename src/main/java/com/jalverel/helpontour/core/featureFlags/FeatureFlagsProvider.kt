/*
 * Reads boolean flags from a private preferences file; nothing in this class writes to that file.
 */
package com.jalverel.helpontour.core.featureFlags

import android.content.Context

/**
 * Reads each flag from the app's settings under its key; a flag that was never set has its default.
 */
class FeatureFlagsProvider(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The value is read on every call, so a changed flag applies to the next get without a
     * restart.
     */
    fun get(flag: FeatureFlag.Boolean): Boolean = preferences.getBoolean(flag.key, flag.defaultValue)

    companion object {
        const val PREFERENCES_NAME = "feature_flags"
    }
}
