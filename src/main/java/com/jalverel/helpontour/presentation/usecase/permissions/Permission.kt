/*
 * Maps each app permission to its Android manifest string; notifications is the only one.
 */
package com.jalverel.helpontour.presentation.usecase.permissions

import android.Manifest

enum class Permission(val manifestPermission: String) {
    NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
}
