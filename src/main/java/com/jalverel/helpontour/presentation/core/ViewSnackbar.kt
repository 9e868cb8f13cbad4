/*
 * Holds the text of a transient message that a screen shows.
 */
package com.jalverel.helpontour.presentation.core

data class ViewSnackbar(val text: String)
