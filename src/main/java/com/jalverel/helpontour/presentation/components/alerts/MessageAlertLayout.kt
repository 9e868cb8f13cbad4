/*
 * Maps the alert data onto a Material AlertDialog, turning each optional argument into either a
 * slot lambda or null so that absent parts are left out.
 */
package com.jalverel.helpontour.presentation.components.alerts

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * A dialog with an optional title, the text and one or two buttons.
 */
@Composable
fun MessageAlertLayout(
    title: String?,
    text: String,
    confirmButton: AlertButtonUI,
    dismissButton: AlertButtonUI?,
    onDismissRequest: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { AlertButton(confirmButton) },
    dismissButton = dismissButton?.let { { AlertButton(it) } },
    title = title?.let { { Text(it) } },
    text = { Text(text) },
)

/**
 * A click only runs onClick; closing the dialog is left to that callback or to onDismissRequest.
 */
@Composable
private fun AlertButton(button: AlertButtonUI) = TextButton(onClick = button.onClick) { Text(button.text) }
