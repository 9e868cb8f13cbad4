/*
 * A log sink: DatadogManager calls setUp during init, then log once per action.
 */
package com.jalverel.helpontour.core.logging

interface Logger {
    fun setUp()
    fun log(logAction: LogAction)
}
