/*
 * Exercises the tour-event screen shown in MainActivity, reading its rendered texts through
 * AppRunner and its TourEventViewModel through the activity's single fragment. Each test opens an
 * event id and waits for a known text. It then taps by visible text and checks the started
 * intents, the view model's uiState or what StubServer recorded. Results follow StubServer's
 * rules: a signed-in load gets a presale-codes link, each product names an API, browser or unknown
 * claim method, and a missing event answers 404. A Refresh action and a resume both fetch the
 * event again, which the tests count or deliberately break.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.jalverel.helpontour.AppTest
import com.jalverel.helpontour.presentation.features.main.MainActivity
import com.jalverel.helpontour.presentation.features.signup.LoginActivity
import com.jalverel.helpontour.stubs.AppRunner
import com.jalverel.helpontour.stubs.AppRunner.click
import com.jalverel.helpontour.stubs.AppRunner.texts
import com.jalverel.helpontour.stubs.AppRunner.waitUntil
import com.jalverel.helpontour.stubs.StubServer
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TourEventTest : AppTest() {

    /**
     * The single alert text expected for every failure here, both an unhandled claim method and a
     * failed request.
     */
    private val unknownError = "Something went wrong. Please try again later."

    /**
     * Launches, then waits until the text is rendered so callers start from a loaded screen;
     * returns the controller for lifecycle calls and get().
     */
    private fun open(eventId: Int, shows: String) = AppRunner.launch(eventId).also { waitUntil { shows in texts() } }

    /**
     * The view model is scoped to the screen's one fragment; single() fails the test if the
     * activity holds any other.
     */
    private fun viewModel(activity: MainActivity) =
        ViewModelProvider(activity.supportFragmentManager.fragments.single())[TourEventViewModel::class.java]

    @Test
    fun `signed out, links come first and a code button asks to sign up before opening the login`() {
        open(1, "The Roundhouse")
        // texts() orders nodes top to bottom, then left to right; drop(1) skips the venue heading
        // the screen was opened on. Signed out, no code is held, so every product shows its unlock
        // button.
        assertEquals(
            listOf("Mar 14, 2027 • Chalk Farm Road, London", "Doors open at 7pm. Support act at 8pm.", "Buy tickets",
                "Unlock presale code", "Unlock VIP code", "Unlock phone code", "Need help? Contact support"),
            texts().drop(1),
        )

        click("Need help? Contact support")
        // The support link starts a SENDTO intent carrying a mail address.
        assertEquals("mailto:support@helpontour.example", nextStartedIntent().also { assertEquals(Intent.ACTION_SENDTO, it.action) }.dataString)

        click("Unlock presale code")
        waitUntil { "Sign up to unlock presale codes." in texts() }
        click("Sign up")
        val login = nextStartedIntent()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // NEW_TASK with CLEAR_TASK makes the login the root of a fresh task, clearing MainActivity
        // from it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        waitUntil { "Sign up" !in texts() }
    }

    @Test
    fun `signed in, claiming by API swaps in the code, which the next load shows and a tap copies`() {
        signIn("token-ana")
        // For a signed-in load StubServer adds userPresaleCodesUrl, which later loads use to show
        // stored codes.
        val activity = open(1, "Unlock presale code").get()
        click("Unlock presale code")
        // The presale product uses the API method, so the POST returns a code. claimCode builds it
        // as HOT-<productId>-<stored codes + 1, four digits>. With one code already stored, a
        // claim for product 11 gives HOT-11-0002.
        waitUntil { "HOT-11-0002" in texts() }
        val unlocked = listOf("Buy tickets", "Your presale code", "HOT-11-0002", "Tap to copy", "Unlock VIP code")
        // Index 3 is Buy tickets, after the venue, the date line and the information; the unlock
        // button is now the label, the code and its hint.
        assertEquals(unlocked, texts().subList(3, 8))

        // The refreshed view must be rebuilt from presale_codes, which StubServer filters to this
        // user and to this event's products.
        viewModel(activity).executeAction(TourEventViewAction.Refresh(1))
        waitUntil { !viewModel(activity).uiState.value.refreshing }
        assertNull(viewModel(activity).uiState.value.alert)
        assertEquals(unlocked, texts().subList(3, 8))

        click("HOT-11-0002")
        waitUntil { "Code copied to clipboard" in texts() }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("HOT-11-0002", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun `a link or a claim in the browser opens it, and the event reloads once the screen is back`() {
        signIn("token-ana")
        val controller = open(1, "Unlock VIP code")
        click("Buy tickets")
        assertEquals("https://tickets.helpontour.example/roundhouse", nextStartedIntent().dataString)

        click("Unlock VIP code")
        // The VIP product uses the browser method, whose URL StubServer builds from its own
        // scheme, host and port plus claim/ and product id 12.
        val browser = nextStartedIntent()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://localhost:38765/claim/12", browser.dataString)
        // Loads are counted before leaving, since opening the screen has already made some.
        val loads = StubServer.record.requests.count { it == "GET /tour_events/1" }
        // Pausing and resuming drives the screen's return, after which exactly one more GET of the
        // event must follow.
        controller.pause().resume()
        waitUntil { StubServer.record.requests.count { it == "GET /tour_events/1" } == loads + 1 }
    }

    @Test
    fun `an unknown claim method or a server failure alerts and clears the button's loading`() {
        signIn("token-ana")
        val activity = open(1, "Unlock phone code").get()
        val state = viewModel(activity).uiState
        // The phone product's method is neither api nor browser, so StubServer answers with both
        // flags false and an empty URL.
        click("Unlock phone code")
        waitUntil { unknownError in texts() }
        assertTrue(state.value.tourEvent!!.actions.none { it.isLoading })
        // flush blocks for up to five seconds so that the error event reaches StubServer's
        // envelope route before the check.
        Sentry.flush(5_000)
        assertTrue(StubServer.record.errorReports.any { "Unknown claim code method" in it })

        click("OK")
        waitUntil { state.value.alert == null }
        // If no user holds this token, StubServer answers the API claim with 401, which exercises
        // the failed-request path.
        signIn("expired-token")
        click("Unlock presale code")
        waitUntil { unknownError in texts() }
        assertTrue(state.value.tourEvent!!.actions.none { it.isLoading })
    }

    @Test
    fun `a failed first load shows the empty state, a failed refresh keeps the event and alerts`() {
        // With no event 99, the first load gets a 404, and the screen shows its empty state
        // together with the alert.
        open(99, "This event could not be loaded")
        waitUntil { unknownError in texts() }
        click("OK")
        waitUntil { unknownError !in texts() }

        val activity = open(2, "Paradiso").get()
        // Removing event 2 from StubServer's live state makes the refresh's GET answer 404.
        StubServer.state.events.removeIf { it.id == 2 }
        viewModel(activity).executeAction(TourEventViewAction.Refresh(2))
        waitUntil { unknownError in texts() }
        // The event already loaded stays on screen, the empty state is not shown, and refreshing
        // is cleared.
        assertTrue("Paradiso" in texts())
        assertFalse("This event could not be loaded" in texts())
        assertFalse(viewModel(activity).uiState.value.refreshing)
    }
}
