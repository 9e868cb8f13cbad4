/*
 * Puts plain text on the system clipboard and replaces the current primary clip; the same string
 * serves as both the clip's label and its content.
 */
package com.jalverel.helpontour.presentation.usecase

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import javax.inject.Inject

class CopyTextToClipboardUseCase @Inject constructor(private val context: Context) {
    operator fun invoke(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
