/*
 * Aggregates answer counts, points, stars, completion counts and daily streak; id defaults to 1
 * and the streak starts at 1.
 */
package com.example.data.local

data class UserStatsEntity(
    val id: Int = 1,
    val totalAnswered: Int = 0,
    val correctAnswers: Int = 0,
    val wrongAnswers: Int = 0,
    val totalPoints: Int = 0,
    val totalStars: Int = 0,
    val completedLevelsCount: Int = 0,
    val completedStagesCount: Int = 0,
    val currentStreakDays: Int = 1,
    val lastActiveDateDateString: String = ""
)
