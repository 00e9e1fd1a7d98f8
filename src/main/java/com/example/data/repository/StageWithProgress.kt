/*
 * Stage summary built by stagesWithProgress, where maxPossibleStars is three per level and
 * progressPercentage rounds completed over total, so 1 of 3 gives 33.
 */
package com.example.data.repository

import com.example.data.local.StageEntity

data class StageWithProgress(
    val stage: StageEntity,
    val totalLevels: Int,
    val completedLevels: Int,
    val totalStars: Int,
    val maxPossibleStars: Int,
    val isUnlocked: Boolean,
    val progressPercentage: Int // 0 to 100
)
