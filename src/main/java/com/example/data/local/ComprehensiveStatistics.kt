/*
 * Holds a snapshot of quiz progress as whole-number counts, percentages, stars, points and a day
 * streak, plus the last active stage and level. It only carries values and does no calculation of
 * its own.
 */
package com.example.data.local

/**
 * If a caller leaves out the last two fields, they default to "stage_1" and level 1.
 */
data class ComprehensiveStatistics(
    val totalAvailableQuestions: Int,
    val completedQuestionsCount: Int,
    val remainingQuestionsCount: Int,
    val totalAvailableLevels: Int,
    val completedLevelsCount: Int,
    val totalAvailableStages: Int,
    val completedStagesCount: Int,
    val correctAnswersCount: Int,
    val wrongAnswersCount: Int,
    val successRatePercent: Int,
    val totalStarsEarned: Int,
    val maxPossibleStars: Int,
    val totalPoints: Int,
    val currentStreakDays: Int,
    val overallProgressPercent: Int,
    val lastActiveStageId: String = "stage_1",
    val lastActiveLevelNumber: Int = 1
)
