/*
 * Stand-in for the device: runs the app under Robolectric (the host here), reads what its screens
 * show through Compose's semantics tree and taps what a user would tap. Used by the start command
 * (StartApp) and by the tests.
 */
package com.jalverel.helpontour.stubs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.datadog.android.Datadog
import com.google.firebase.FirebaseApp
import com.jalverel.helpontour.App
import com.jalverel.helpontour.presentation.features.main.MainActivity
import io.sentry.Sentry
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

object AppRunner {

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Starts MainActivity as the launcher would, for the given tour event. */
    fun launch(eventId: Int): ActivityController<MainActivity> = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_EVENT_ID, eventId),
    ).setup().also { started += it; shownActivity = it.get() }

    /** Every activity started for the current run; tearDown destroys them. */
    val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Runs the main looper, with the clock moving, until the condition holds. Frames come only as
     * the clock moves, so an endless animation (a progress indicator) cannot keep the looper busy.
     */
    fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        ShadowChoreographer.setPaused(true)
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out; the screen shows ${texts()}" }
            Thread.sleep(10)
        }
    }

    private fun roots(): List<View> = listOfNotNull(shownActivity?.window?.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** The activity whose screen is read; set by launch, or by a test that hosts its own content. */
    var shownActivity: Activity? = null

    /** Each window's semantics nodes, top to bottom. */
    fun nodes(): List<SemanticsNode> {
        val result = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode, into: MutableList<SemanticsNode>) {
            into += node
            node.children.forEach { walk(it, into) }
        }
        fun find(view: View) {
            if (view is ViewRootForTest) {
                val window = mutableListOf<SemanticsNode>()
                walk(view.semanticsOwner.unmergedRootSemanticsNode, window)
                result += window.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
            } else if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        roots().forEach(::find)
        return result
    }

    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Every text on screen, dialogs included, in layout order. */
    fun texts(): List<String> = nodes().mapNotNull { it.text() }

    /** Taps the clickable element that holds the text. */
    fun click(text: String) {
        var node: SemanticsNode? = nodes().first { it.text() == text }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        checkNotNull(node) { "Nothing clickable holds $text" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Stops the SDKs the app started, so the next start and the JVM's exit are clean. Destroys the
     * activities and lets their last frame run first: Compose's dispatcher is one per JVM, and a
     * frame it waits for that Robolectric drops with the looper's queue would stall every later run.
     */
    fun tearDown() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Datadog.stopInstance()
        Sentry.close()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(null)
        shownActivity = null
    }
}
