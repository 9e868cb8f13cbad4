/*
 * Starts and controls the global Datadog SDK. Each instance builds its configuration once, from
 * the client token, the environment and a fixed variant, on the US1 site.
 */
package com.jalverel.helpontour.core.logging.datadog

import android.content.Context

import com.jalverel.helpontour.core.logging.LoggingConfig.DATADOG_ENVIRONMENT
import com.jalverel.helpontour.core.logging.LoggingConfig.DATADOG_RUM_CLIENT_TOKEN
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

class DatadogClientImpl(
    private val context: Context
) : DatadogClient {

    private val datadogConfig =
        Configuration
            .Builder(
                clientToken = DATADOG_RUM_CLIENT_TOKEN,
                env = DATADOG_ENVIRONMENT,
                variant = "flavorTemplate"
            )
            .useSite(DatadogSite.US1)
            .build()

    override fun initialize() {
        // Consent is granted at start, so the SDK collects and uploads data without waiting for a
        // consent change.
        Datadog.initialize(context, datadogConfig, TrackingConsent.GRANTED)
    }

    override fun stopInstance() = Datadog.stopInstance()

    /**
     * level is an Android log priority such as Log.VERBOSE; only SDK messages at or above it are
     * printed to logcat.
     */
    override fun setVerbosity(level: Int) = Datadog.setVerbosity(level)

    override fun setUserInfo(id: String, name: String?, email: String?) {
        // name and email may be null and are passed through unchanged.
        Datadog.setUserInfo(id, name, email)
    }
}
