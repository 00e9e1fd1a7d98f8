/*
 * Picks a Material 3 color scheme from the dark-mode and dynamic-color flags, tints the host
 * activity's status bar to match, and wraps content in MaterialTheme under a forced right-to-left
 * layout direction. The two static schemes are built from the Color.kt constants, and dynamic
 * colors replace them only on Android 12 and later.
 */
package com.example.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.WindowCompat

/**
 * Dark mode keeps the same emerald primary as light mode, so the status bar color does not change
 * between modes. Only backgrounds, surfaces, containers and on-colors switch to dark shades.
 */
private val DarkColorScheme = darkColorScheme(
    primary = EmeraldPrimary,
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF284C14),
    onPrimaryContainer = EmeraldContainer,

    secondary = EmeraldSecondary,
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = IslamicDarkSurfaceVariant,
    onSecondaryContainer = EmeraldContainer,

    tertiary = GoldAccent,

    background = IslamicDarkBackground,
    onBackground = Color(0xFFE2E4DC),

    surface = IslamicDarkSurface,
    onSurface = Color(0xFFE2E4DC),

    surfaceVariant = IslamicDarkSurfaceVariant,
    onSurfaceVariant = Color(0xFFC1C8BB),

    outline = EmeraldSecondary
)

/**
 * outline and outlineVariant both use BorderColor, so borders and dividers share one shade in
 * light mode.
 */
private val LightColorScheme = lightColorScheme(
    primary = EmeraldPrimary,
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = EmeraldContainer,
    onPrimaryContainer = OnEmeraldContainer,

    secondary = EmeraldSecondary,
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = EmeraldContainer,
    onSecondaryContainer = OnEmeraldContainer,

    tertiary = GoldAccent,

    background = IslamicLightBackground,
    onBackground = Color(0xFF1A1C18),

    surface = IslamicLightSurface,
    onSurface = Color(0xFF1A1C18),

    surfaceVariant = IslamicLightSurfaceVariant,
    onSurfaceVariant = EmeraldSecondary,

    outline = BorderColor,
    outlineVariant = BorderColor
)

@Composable
fun ZadAlMuslimTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic colors need API 31 (S), so on older devices the flag is ignored and the static
        // schemes are used. The flag defaults to false, so the app palette applies unless a caller
        // opts in.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    
    val view = LocalView.current
    // Edit mode (layout previews) has no real Activity window, so the cast below would fail there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, keeping the window in step whenever
        // the chosen scheme changes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // Status bar icons follow the brightness of primary, which fills the bar in both modes.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = colorScheme.primary.luminance() > 0.5f
        }
    }

    // Every composable inside the theme is laid out right-to-left regardless of the device locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
