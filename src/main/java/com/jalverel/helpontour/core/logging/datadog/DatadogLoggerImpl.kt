/*
 * Sends error and warning log actions to a Datadog logger, which also echoes them to logcat. setUp
 * enables the Logs feature and then adds a platform version attribute to every later log.
 */
package com.jalverel.helpontour.core.logging.datadog

import com.jalverel.helpontour.core.logging.LogAction
import com.jalverel.helpontour.core.logging.Logger
import com.jalverel.helpontour.core.logging.LoggingConfig.DATADOG_LOGGER_NAME
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration

class DatadogLoggerImpl : Logger {

    /**
     * The logger is built lazily, so unless log runs earlier, it is first created inside setUp,
     * after Logs.enable. A sample rate of 100 keeps every log, and network info and trace bundling
     * are attached.
     */
    private val datadogLogger by lazy {
        com.datadog.android.log.Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setRemoteSampleRate(100f)
            .setBundleWithTraceEnabled(true)
            .setName(DATADOG_LOGGER_NAME)
            .setService(DATADOG_LOGGER_NAME)
            .build()
    }

    override fun setUp() {
        Logs.enable(
            LogsConfiguration.Builder()
                .build()
        )

        datadogLogger.addAttribute("platform_version", "1.31.2")
    }

    override fun log(logAction: LogAction) {
        // Each subclass maps to its own severity: errors through e and warnings through w.
        when (logAction) {
            is LogAction.LogError -> {
                datadogLogger.e(logAction.message)
            }
            is LogAction.LogWarning -> {
                datadogLogger.w(logAction.message)
            }
        }
    }
}
