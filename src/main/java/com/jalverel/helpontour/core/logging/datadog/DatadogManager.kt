/*
 * Both starting and logging depend on one feature flag, and init has to run before log so that the
 * logger has been set up.
 */
package com.jalverel.helpontour.core.logging.datadog

import com.jalverel.helpontour.core.featureFlags.FeatureFlag
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.core.logging.LogAction
import com.jalverel.helpontour.core.logging.Logger

/**
 * Starts the Datadog SDK and its logger, and logs through it, only while EnableDatadogLogging is on.
 */
class DatadogManager(
    private val datadogClient: DatadogClient,
    private val logger: Logger,
    private val featureFlagsProvider: FeatureFlagsProvider,
) {
    /**
     * A getter rather than a stored value, so every init and log call sees the flag's current
     * value.
     */
    private val isEnabled: Boolean
        get() = featureFlagsProvider.get(FeatureFlag.Boolean.EnableDatadogLogging)

    fun init() {
        if (isEnabled) {
            datadogClient.initialize()
            logger.setUp()
        }
    }

    fun log(logAction: LogAction) {
        // Actions logged while the flag is off are dropped, not queued.
        if (isEnabled) logger.log(logAction)
    }
}
