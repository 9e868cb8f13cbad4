/*
 * Main screen state is either a request for one Permission or nothing; MainActivity launches the
 * request.
 */
package com.jalverel.helpontour.presentation.features.main

import com.jalverel.helpontour.presentation.usecase.permissions.Permission

sealed class MainState {
    data class AskForPermission(val permission: Permission) : MainState()
    object None : MainState()
}
