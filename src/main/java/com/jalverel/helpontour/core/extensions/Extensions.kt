/*
 * Small helpers for formatting dates and for restarting navigation from a fresh task.
 */
package com.jalverel.helpontour.core.extensions

import android.app.Activity
import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new SimpleDateFormat is made on each call, so concurrent callers never share one.
 */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Starts the activity as the root of a new task, clearing every activity that was on the stack.
 */
fun Activity.startAndClearStack(activityClass: Class<out Activity>) {
    // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK, so both flags are
    // set.
    startActivity(
        Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
