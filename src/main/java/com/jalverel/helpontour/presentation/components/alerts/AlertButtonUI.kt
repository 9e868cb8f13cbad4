/*
 * The label and click action for one alert button.
 */
package com.jalverel.helpontour.presentation.components.alerts

data class AlertButtonUI(
    val text: String,
    val onClick: () -> Unit,
)
