/*
 * Sends app diagnostics to several services. setUp starts Firebase with Crashlytics collection
 * enabled, then Sentry, then the Datadog manager. error and warning depend on what setUp has
 * started. Errors go to both Sentry and Datadog, while warnings reach only Datadog.
 */
package com.jalverel.helpontour.core.logging

import android.app.Application

import com.jalverel.helpontour.core.logging.datadog.DatadogManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.fragment.FragmentLifecycleState
import io.sentry.protocol.Message

class EventsTrackerImpl(private val datadogManager: DatadogManager) : EventsTracker {

    override fun setUp(application: Application) {
        initFirebase(application)
        initSentry(application)
        datadogManager.init()
    }

    private fun initFirebase(application: Application) {
        FirebaseApp.initializeApp(application)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initSentry(application: Application) {
        SentryAndroid.init(application) { options ->
            options.setTag("platform_version", "1.31.2")
            options.setBeforeSend { event, _ ->
                event
            }
            options.setRelease("1.31.2")
            // Adds fragment lifecycle tracking, limited to the resumed and paused states.
            options.addIntegration(
                FragmentLifecycleIntegration(
                    application,
                    setOf(FragmentLifecycleState.RESUMED, FragmentLifecycleState.PAUSED),
                    true,
                ),
            )
        }
    }

    override fun error(text: String) {
        Sentry.captureEvent(createSentryEvent(text))
        // The same text also goes to Datadog as an error-level log action.
        datadogManager.log(LogAction.LogError(text))
    }

    override fun warning(text: String) {
        datadogManager.log(LogAction.LogWarning(text))
    }

    /**
     * Wraps the text in a Sentry message and marks it ERROR, so captured events appear at error
     * severity.
     */
    private fun createSentryEvent(text: String): SentryEvent {
        return SentryEvent().apply {
            message = Message().apply { message = text }
            level = SentryLevel.ERROR
        }
    }
}
