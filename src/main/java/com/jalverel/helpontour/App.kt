/*
 * Builds the object graph once at process start and copies two of its parts into companion fields
 * for code that cannot reach the graph.
 */
package com.jalverel.helpontour

import android.app.Application
import com.jalverel.helpontour.core.di.AppGraph
import com.jalverel.helpontour.data.legacy.LocalPreferencesDataSource
import com.jalverel.helpontour.data.legacy.UpdateCurrentUserService

class App : Application() {

    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
        // Reading these companion fields before onCreate has run throws, because a lateinit
        // property has no value until it is assigned here.
        userRepository = graph.localPreferencesDataSource
        updateCurrentUserService = graph.updateCurrentUserService
        graph.eventsTracker.setUp(this)
    }

    companion object {
        lateinit var userRepository: LocalPreferencesDataSource
            private set
        lateinit var updateCurrentUserService: UpdateCurrentUserService
            private set
    }
}
