/*
 * Shared Robolectric test base: it starts the stub server before each test and tears the app down
 * after. It also offers helpers for sign-in, feature flags and started intents.
 */
package com.jalverel.helpontour

import android.content.Intent
import com.jalverel.helpontour.core.featureFlags.FeatureFlag
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.stubs.AppRunner
import com.jalverel.helpontour.stubs.AppRunner.waitUntil
import com.jalverel.helpontour.stubs.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts from the app's own start (App from the manifest) against a freshly seeded server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = AppRunner.app
    val graph get() = app.graph

    @Before
    fun startServer() {
        StubServer.start()
    }

    @After
    fun tearDown() = AppRunner.tearDown()

    fun signIn(token: String) {
        // Signs in by writing the token into local preferences.
        graph.localPreferencesDataSource.token = token
    }

    fun setFlag(flag: FeatureFlag.Boolean, on: Boolean) {
        // commit writes synchronously, so the flag is already stored when the test's next line
        // reads it.
        app.getSharedPreferences(FeatureFlagsProvider.PREFERENCES_NAME, 0).edit().putBoolean(flag.key, on).commit()
    }

    /** The next screen opened from the app; the main screen's permission request is not one. */
    fun nextStartedIntent(): Intent {
        var next: Intent? = null
        waitUntil {
            // Drains the started-activity queue and skips the permission request that MainActivity
            // launches; waitUntil retries until a real screen intent appears.
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            next != null
        }
        return next!!
    }
}
