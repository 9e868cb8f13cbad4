/*
 * Checks that the app's events tracker sends errors to Sentry with the fragment lifecycle
 * integration and that Firebase Crashlytics is set up. It also checks that errors and warnings
 * reach Datadog at matching levels only when the Datadog flag is on, and that warnings stay out of
 * Sentry.
 */
package com.jalverel.helpontour.core.logging

import android.util.Log
import com.datadog.android.Datadog
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalverel.helpontour.AppTest
import com.jalverel.helpontour.core.featureFlags.FeatureFlag
import com.jalverel.helpontour.stubs.StubServer
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class LoggingTest : AppTest() {

    private fun sentryReports(): List<String> {
        // Waits up to 5000 ms for queued events, so the stub server has recorded them before the
        // list is read.
        Sentry.flush(5_000)
        return StubServer.record.errorReports
    }

    /**
     * Takes entries in Robolectric's captured log whose message equals text exactly and returns
     * their levels; the tests treat these as Datadog's output.
     */
    private fun datadogLogs(text: String) = ShadowLog.getLogs().filter { it.msg == text }.map { it.type }

    @Test
    fun `an error after the app's start reaches Sentry, with Firebase and the fragment integration set up`() {
        graph.eventsTracker.error("Seat map failed to load")
        val report = sentryReports().single { "Seat map failed to load" in it }
        assertTrue("\"FragmentLifecycle\"" in report)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }

    @Test
    fun `with Datadog logging on, errors and warnings reach its logger at their levels and warnings skip Sentry`() {
        setFlag(FeatureFlag.Boolean.EnableDatadogLogging, true)
        // The flag is written before setUp runs again, and Datadog is expected to be initialized
        // only after that.
        graph.eventsTracker.setUp(app)
        assertTrue(Datadog.isInitialized())

        graph.eventsTracker.error("Presale sold out")
        graph.eventsTracker.warning("Slow venue Wi-Fi")
        assertEquals(listOf(Log.ERROR), datadogLogs("Presale sold out"))
        assertEquals(listOf(Log.WARN), datadogLogs("Slow venue Wi-Fi"))
        assertTrue(sentryReports().any { "Presale sold out" in it })
        assertTrue(sentryReports().none { "Slow venue Wi-Fi" in it })
    }

    @Test
    fun `with Datadog logging off, nothing goes to Datadog`() {
        graph.eventsTracker.error("Presale sold out")
        graph.eventsTracker.warning("Slow venue Wi-Fi")
        assertFalse(Datadog.isInitialized())
        assertEquals(emptyList<Int>(), datadogLogs("Presale sold out") + datadogLogs("Slow venue Wi-Fi"))
    }
}
