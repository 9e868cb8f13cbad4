/*
 * Fixed Datadog settings; the logger name is also used as the logger's service name.
 */
package com.jalverel.helpontour.core.logging

object LoggingConfig {
    const val DATADOG_RUM_APPLICATION_ID = "YOUR_DATADOG_RUM_APPLICATION_ID"
    const val DATADOG_RUM_CLIENT_TOKEN = "YOUR_DATADOG_CLIENT_TOKEN"
    const val DATADOG_LOGGER_NAME = "fanapp-android"
    const val DATADOG_ENVIRONMENT = "Production"
}
