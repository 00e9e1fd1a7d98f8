/*
 * Pairs a stage level entity with its unlock state, completion, best score, stars and question
 * count.
 */
package com.example.data.repository

import com.example.data.local.StageLevelEntity

data class StageLevelWithProgress(
    val stageLevel: StageLevelEntity,
    val isUnlocked: Boolean,
    val isCompleted: Boolean,
    val bestScorePercent: Int,
    val starsEarned: Int,
    val questionsCount: Int
)
