/*
 * Immutable outcome of finishing one level: stars, score percentage, pass status and the resulting
 * unlock and completion flags.
 */
package com.example.data.repository

data class LevelCompletionResult(
    val starsEarned: Int,
    val scorePercent: Int,
    val isPassed: Boolean,
    val isNextLevelUnlocked: Boolean,
    val isStageCompleted: Boolean,
    val isNextStageUnlocked: Boolean,
    val nextStageTitle: String? = null
)
