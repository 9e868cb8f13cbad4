/*
 * Contract for one-time setup of error reporting, then reporting error and warning texts.
 */
package com.jalverel.helpontour.core.logging

import android.app.Application

interface EventsTracker {
    fun setUp(application: Application)
    fun error(text: String)
    fun warning(text: String)
}
