/*
 * Answers whether the app holds a Permission now by comparing its manifest string's check result
 * with PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
 */
package com.jalverel.helpontour.presentation.usecase.permissions

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

class IsPermissionGrantedUseCase @Inject constructor(private val context: Context) {
    operator fun invoke(permission: Permission): Boolean =
        context.checkSelfPermission(permission.manifestPermission) == PackageManager.PERMISSION_GRANTED
}
