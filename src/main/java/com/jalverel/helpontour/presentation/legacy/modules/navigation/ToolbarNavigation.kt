/*
 * A namespace object holding an abstract Fragment base with no members.
 */
package com.jalverel.helpontour.presentation.legacy.modules.navigation

import androidx.fragment.app.Fragment

object ToolbarNavigation {
    abstract class NavigationChildFragment : Fragment()
}
