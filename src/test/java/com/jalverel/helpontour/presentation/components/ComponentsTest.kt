/*
 * Checks shared Compose components on a bare activity: icon tinting, chip spacing and fading,
 * alert buttons, dashed line geometry, profile injection and loyalty reward parceling. Most tests
 * compose content with show, then read the semantics tree, layout modifiers or drawing calls.
 */
package com.jalverel.helpontour.presentation.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalverel.helpontour.AppTest
import com.jalverel.helpontour.R
import com.jalverel.helpontour.presentation.components.card.ChipComposable
import com.jalverel.helpontour.presentation.components.generic.Alert
import com.jalverel.helpontour.presentation.components.generic.DashedLine
import com.jalverel.helpontour.presentation.components.models.ChipConfigUI
import com.jalverel.helpontour.presentation.components.models.IconUI
import com.jalverel.helpontour.presentation.components.models.LabelParamsUI
import com.jalverel.helpontour.presentation.components.models.TextUI
import com.jalverel.helpontour.presentation.core.ViewAction
import com.jalverel.helpontour.presentation.core.ViewAlert
import com.jalverel.helpontour.presentation.core.ViewButton
import com.jalverel.helpontour.presentation.features.main.loyalty.rewards.model.ClaimStatusUI
import com.jalverel.helpontour.presentation.features.main.loyalty.rewards.model.LoyaltyRewardUI
import com.jalverel.helpontour.presentation.features.signup.LoginActivity
import com.jalverel.helpontour.presentation.legacy.modules.Profile.ProfileFragment
import com.jalverel.helpontour.stubs.AppRunner
import com.jalverel.helpontour.stubs.AppRunner.click
import com.jalverel.helpontour.stubs.AppRunner.nodes
import com.jalverel.helpontour.stubs.AppRunner.text
import com.jalverel.helpontour.stubs.AppRunner.texts
import com.jalverel.helpontour.stubs.AppRunner.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ComponentsTest : AppTest() {

    /**
     * Builds and starts a bare activity and sets the content into it. It then registers the
     * activity in AppRunner.started and as the shown activity, which AppRunner's helpers then
     * read.
     */
    private fun show(content: @Composable () -> Unit): ComposeView {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val view = ComposeView(controller.get()).apply { setContent(content) }
        controller.get().setContentView(view)
        AppRunner.started += controller
        AppRunner.shownActivity = controller.get()
        waitUntil { true }
        return view
    }

    /**
     * Matches by text or by content description and must find exactly one node, because single
     * throws on none or several.
     */
    private fun node(label: String) = nodes().single {
        it.text() == label || it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == label
    }

    /**
     * Tests inspect layout through each modifier's toString, so their checks depend on that text.
     */
    private fun LayoutInfo.modifiers() = getModifierInfo().map { it.modifier.toString() }

    private val label = LabelParamsUI(Color.Black, 14.sp, FontWeight.Normal)

    @Test
    fun `an icon takes its model's colour, or the ambient one when the model has none`() {
        show {
            CompositionLocalProvider(LocalContentColor provides Color.Magenta) {
                Column {
                    HelpOnTourIcon(Modifier.size(24.dp), IconUI.Resource(R.drawable.ic_copy_code, Color.Green), "resource")
                    HelpOnTourIcon(Modifier.size(24.dp), IconUI.Bitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).asImageBitmap()), "bitmap")
                }
            }
        }
        // Takes the colour out of the painter's BlendModeColorFilter text. The resource icon with
        // Green gives (0, 1, 0, 1), and the bitmap has no colour of its own, so it takes the
        // ambient Magenta (1, 0, 1, 1).
        fun tint(label: String) = node(label).layoutInfo.modifiers().single { "PainterElement" in it }
            .substringAfter("colorFilter=BlendModeColorFilter(color=").substringBefore(", sRGB")
        assertEquals("Color(0.0, 1.0, 0.0, 1.0", tint("resource"))
        assertEquals("Color(1.0, 0.0, 1.0, 1.0", tint("bitmap"))
    }

    @Test
    fun `a chip keeps a gap only between icon and text, and fades when disabled or pressed`() {
        val icon = IconUI.Resource(R.drawable.ic_unlock_code)
        show {
            Column {
                ChipComposable(configUI = ChipConfigUI(TextUI("both", label), icon, Color.White), isPressed = true)
                ChipComposable(configUI = ChipConfigUI(TextUI("text", label), backgroundColor = Color.White), isEnabled = false)
                ChipComposable(configUI = ChipConfigUI(TextUI("disabled pressed", label), backgroundColor = Color.White), isEnabled = false, isPressed = true)
                ChipComposable(configUI = ChipConfigUI(TextUI("plain", label), backgroundColor = Color.White))
            }
        }
        // Only the icon has a content description, so this finds the icon of the chip that has
        // both parts.
        val both = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }.single()
        // The icon's right edge plus 4 equals the text's left edge, so the gap sits between icon
        // and text.
        assertEquals(both.boundsInRoot.right + 4f, node("both").boundsInRoot.left)

        val text = node("text")
        val chip = text.layoutInfo.parentInfo!!
        // With no icon the chip is only 16 wider than its text, so no icon gap is added.
        assertEquals(text.size.width + 16, chip.width)

        // Multiplies every alpha= value on the chip's modifiers, starting at 1: pressed gives 0.6,
        // disabled gives 0.2, disabled and pressed is still 0.2, and plain stays 1.
        fun alpha(label: String) = Regex("alpha=([0-9.]+)").findAll(node(label).layoutInfo.parentInfo!!.modifiers().joinToString())
            .fold(1f) { alpha, layer -> alpha * layer.groupValues[1].toFloat() }
        assertEquals(listOf(0.6f, 0.2f, 0.2f, 1f), listOf("both", "text", "disabled pressed", "plain").map(::alpha))
    }

    @Test
    fun `an alert runs a button's action before closing, closes on a button without one, and shows no missing button`() {
        val actions = mutableListOf<String>()
        val retry = object : ViewAction {}
        val alert = mutableStateOf<ViewAlert?>(ViewAlert.Message("Presale", "Try again?", ViewButton("Retry", retry), ViewButton("Later")))
        show {
            alert.value?.let { Alert(it, { action -> actions += if (action === retry) "retry" else "other" }, { actions += "dismiss"; alert.value = null }) }
        }
        // The button given last, Later, is listed before Retry.
        assertEquals(listOf("Presale", "Try again?", "Later", "Retry"), texts())
        // Tapping Retry runs its action first and dismisses after, as the recorded order retry,
        // dismiss shows.
        click("Retry")
        waitUntil { texts().isEmpty() }
        assertEquals(listOf("retry", "dismiss"), actions)

        actions.clear()
        // With a single button that has no action, only the message and that button's text show,
        // and tapping it only dismisses.
        alert.value = ViewAlert.Message(text = "Saved", confirmButton = ViewButton("OK"))
        waitUntil { texts() == listOf("Saved", "OK") }
        click("OK")
        waitUntil { texts().isEmpty() }
        assertEquals(listOf("dismiss"), actions)
    }

    @Test
    fun `a dashed line cuts its last dash at the right edge`() {
        val view = show { Column { DashedLine(Modifier.size(100.dp, 10.dp), Color.Red) } }
        val dashes = mutableListOf<Pair<Float, Float>>()
        // A Canvas subclass records each red drawLine span instead of drawing it.
        view.draw(object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                if (paint.color == Color.Red.toArgb()) dashes += startX to stopX
            }
        })
        // Dashes of 32 with gaps of 16 across a width of 100: 0 to 32, 48 to 80, and the third,
        // starting at 96, is cut at 100.
        assertEquals(listOf(0f to 32f, 48f to 80f, 96f to 100f), dashes)
    }

    @Test
    fun `the profile is injected from the app's graph once attached`() {
        val activity = AppRunner.launch(1).get()
        val profile = ProfileFragment()
        // commitNow attaches synchronously, so injection in onAttach has already run before the
        // asserts.
        activity.supportFragmentManager.beginTransaction().add(profile, "profile").commitNow()
        // Identity checks show that the profile holds the graph's own instances.
        assertTrue(profile.featureFlagsProvider === graph.featureFlagsProvider)
        assertTrue(profile.dispatcherProvider === graph.dispatcherProvider)
        listOf(profile.convertToByteArrayUseCase, profile.enableLoyaltyProgramUseCase, profile.getLoyaltyBalanceUseCase).forEach(::assertNotNull)
    }

    @Test
    fun `loyalty rewards survive a parcel round trip`() {
        val rewards = listOf(
            LoyaltyRewardUI.Available(1, "500 pts", "Signed poster", "Collect at the merch desk"),
            LoyaltyRewardUI.Claimed(2, "900 pts", "Soundcheck", "Watch the soundcheck", ClaimStatusUI.Requested("Waiting")),
            LoyaltyRewardUI.Claimed(3, "50 pts", "Sticker", "", ClaimStatusUI.Rejected("Sold out")),
            LoyaltyRewardUI.Claimed(4, "50 pts", "Badge", "", ClaimStatusUI.Fulfilled("Sent")),
        )
        val parcel = Parcel.obtain()
        // Each reward is written in turn, the position is rewound to 0, and the rewards are read
        // back in the same order; equality compares the restored values.
        rewards.forEach { parcel.writeParcelable(it, 0) }
        parcel.setDataPosition(0)
        assertEquals(rewards, rewards.map { parcel.readParcelable<Parcelable>(javaClass.classLoader) })
        parcel.recycle()
    }
}
