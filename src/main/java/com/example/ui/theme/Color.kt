/*
 * Holds fixed opaque colors (0xFF alpha, then RGB) that Theme.kt combines into its light and dark
 * Material color schemes. The emerald and gold constants are shared by both schemes, while each
 * mode gets its own background and surface set.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// Emerald green (Primary)
val EmeraldPrimary = Color(0xFF386B1D)
val EmeraldSecondary = Color(0xFF43493E)
val EmeraldContainer = Color(0xFFD7E8CD)
val OnEmeraldContainer = Color(0xFF13200B)

// Gold accent
val GoldAccent = Color(0xFFB58300)
val GoldContainer = Color(0xFFFFF0C2)
val OnGoldContainer = Color(0xFF3B2A00)

// Dark mode backgrounds
val IslamicDarkBackground = Color(0xFF1A1C18)
val IslamicDarkSurface = Color(0xFF242722)
val IslamicDarkSurfaceVariant = Color(0xFF2F332C)

// Light mode backgrounds
val IslamicLightBackground = Color(0xFFF7F9F2)
/**
 * Pure white, so light-mode surfaces sit slightly brighter than the off-white background.
 */
val IslamicLightSurface = Color(0xFFFFFFFF)
val IslamicLightSurfaceVariant = Color(0xFFF0F2E8)

// Stroke/Outline
val BorderColor = Color(0xFFE1E4D5)

// Status colors
val SuccessGreen = Color(0xFF386B1D)
val ErrorRed = Color(0xFFBA1A1A)
val WarningOrange = Color(0xFFE65100)
