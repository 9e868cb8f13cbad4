/*
 * Turns a ViewAlert into a message dialog. Each button's click first forwards its optional
 * ViewAction to onViewAction and then calls onDismiss, so the caller receives the action before
 * the alert closes. A button without a viewAction only dismisses the alert.
 */
package com.jalverel.helpontour.presentation.components.generic

import androidx.compose.runtime.Composable
import com.jalverel.helpontour.presentation.components.alerts.AlertButtonUI
import com.jalverel.helpontour.presentation.components.alerts.MessageAlertLayout
import com.jalverel.helpontour.presentation.core.ViewAction
import com.jalverel.helpontour.presentation.core.ViewAlert

@Composable
fun Alert(
    viewAlert: ViewAlert,
    onViewAction: (ViewAction) -> Unit,
    onDismiss: () -> Unit,
) {
    when(viewAlert) {
        is ViewAlert.Message -> {
            val confirmButtonUi = viewAlert.confirmButton.let { button ->
                val onClick = {
                    button.viewAction?.let { onViewAction.invoke(it) }
                    onDismiss.invoke()
                }
                AlertButtonUI(text = button.text, onClick = onClick)
            }
            // The dismiss button is optional; when it is null, no dismiss button is passed to the
            // layout.
            val dismissButtonUi = viewAlert.dismissButton?.let { button ->
                val onClick = {
                    button.viewAction?.let { onViewAction.invoke(it) }
                    onDismiss.invoke()
                }
                AlertButtonUI(text = button.text, onClick = onClick)
            }

            // onDismissRequest goes straight to onDismiss, so closing the alert without pressing a
            // button sends no ViewAction.
            MessageAlertLayout(
                title = viewAlert.title,
                text = viewAlert.text,
                confirmButton = confirmButtonUi,
                dismissButton = dismissButtonUi,
                onDismissRequest = onDismiss
            )
        }
    }
}
