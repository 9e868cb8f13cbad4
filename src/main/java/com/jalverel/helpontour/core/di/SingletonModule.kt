/*
 * Returns a new DatadogLoggerImpl on each call, exposed only as Logger.
 */
package com.jalverel.helpontour.core.di

import com.jalverel.helpontour.core.logging.Logger
import com.jalverel.helpontour.core.logging.datadog.DatadogLoggerImpl

object SingletonModule {
    fun providesDatadogLogger(): Logger = DatadogLoggerImpl()
}
