/*
 * The start command's host: starts the back end's stand-in (StubServer), then the app under
 * Robolectric from its launcher activity with the tour event given by -Devent (1 by default), and
 * prints what the first screen shows. Run it with: mvn -q test -Dtest=StartApp [-Devent=2]
 */
package com.jalverel.helpontour.stubs

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        val eventId = System.getProperty("event", "1").toInt()
        val activity = AppRunner.launch(eventId).get()
        // Only the support link shows until the event, or the empty state, has loaded.
        AppRunner.waitUntil { AppRunner.texts().size > 1 }
        println("${activity.javaClass.simpleName} shows tour event $eventId:")
        AppRunner.texts().forEach { println("  $it") }
    }

    @After
    fun tearDown() = AppRunner.tearDown()
}
