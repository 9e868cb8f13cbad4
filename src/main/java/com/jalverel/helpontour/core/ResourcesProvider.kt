/*
 * Resolves string resource ids through the context it was given, so callers need no Context of
 * their own.
 */
package com.jalverel.helpontour.core

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourcesProvider @Inject constructor(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
