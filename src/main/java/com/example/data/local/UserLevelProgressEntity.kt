/*
 * Tracks one user level's unlock and completion state, best score, stars and last attempt time,
 * keyed by progressKey.
 */
package com.example.data.local

data class UserLevelProgressEntity(
    val progressKey: String,
    val stageId: String,
    val levelNumber: Int,
    val isUnlocked: Boolean = false,
    val isCompleted: Boolean = false,
    val bestScorePercent: Int = 0,
    val starsEarned: Int = 0,
    val lastAttemptTimestamp: Long = System.currentTimeMillis()
)
