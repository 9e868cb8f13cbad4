package com.jalverel.helpontour.presentation.core

/**
 * Marker for what a screen sends to its view model.
 */
interface ViewAction
