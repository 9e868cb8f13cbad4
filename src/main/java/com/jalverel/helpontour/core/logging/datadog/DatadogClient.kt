/*
 * Puts the Datadog SDK's global start, stop, verbosity and user-info calls behind an instance.
 */
package com.jalverel.helpontour.core.logging.datadog

interface DatadogClient {
    fun initialize()
    fun stopInstance()
    fun setVerbosity(level: Int)
    fun setUserInfo(id: String, name: String?, email: String?)
}
