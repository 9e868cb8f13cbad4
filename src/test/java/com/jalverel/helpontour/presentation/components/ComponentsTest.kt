package com.jalverel.helpontour.presentation.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.jalverel.helpontour.R
import com.jalverel.helpontour.presentation.components.generic.DashedLine
import com.jalverel.helpontour.presentation.components.models.IconUI
import com.jalverel.helpontour.presentation.features.signup.LoginActivity
import com.jalverel.helpontour.stubs.AppRunner
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    private fun show(content: @Composable () -> Unit): ComposeView {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent(content) }
        activity.setContentView(view)
        AppRunner.shownActivity = activity
        AppRunner.waitUntil { true }
        return view
    }

    @After
    fun tearDown() = AppRunner.tearDown()

    @Test
    fun probe() {
        val view = show {
            CompositionLocalProvider(LocalContentColor provides Color.Magenta) {
                HelpOnTourIcon(Modifier.size(24.dp), IconUI.Resource(R.drawable.ic_copy_code, Color.Green), "res")
                HelpOnTourIcon(Modifier.size(24.dp), IconUI.Bitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).asImageBitmap()), "bmp")
                DashedLine(Modifier.width(100.dp).size(100.dp, 10.dp).testTag("line"), Color.Red)
            }
        }
        val root = (view.getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode, d: Int) {
            println("  ".repeat(d) + n.config + " :: " + n.layoutInfo.getModifierInfo().map { it.modifier.toString() })
            n.children.forEach { walk(it, d + 1) }
        }
        walk(root, 0)
        val lines = mutableListOf<String>()
        val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines += "$startX-$stopX"
            }
        }
        view.draw(canvas)
        println("LINES $lines density=${view.resources.displayMetrics.density}")
    }
}
