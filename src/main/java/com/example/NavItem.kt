/*
 * Holds one bottom-bar tab's route, label, and selected and unselected icons.
 */
package com.example

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val route: String,
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
)
