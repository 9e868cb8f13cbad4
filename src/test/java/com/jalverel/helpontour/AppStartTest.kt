/*
 * Launches the app for event id 2 and expects the first four texts on screen to be the event's
 * title, subtitle, description and first action.
 */
package com.jalverel.helpontour

import com.jalverel.helpontour.stubs.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : AppTest() {

    @Test
    fun `the launcher shows the tour event its intent names`() {
        AppRunner.launch(2)
        AppRunner.waitUntil { "Paradiso" in AppRunner.texts() }
        assertEquals(
            listOf("Paradiso", " • Weteringschans 6, Amsterdam", "All ages.", "Unlock presale code"),
            AppRunner.texts().take(4),
        )
    }
}
