/*
 * Holds the About route's content as one shared lambda, so the NavHost receives the same instance
 * on every composition.
 */
package com.example

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.ui.screens.AboutScreen

internal object ComposableSingletonsMainActivity {
    val aboutContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AboutScreen()
    }
}
