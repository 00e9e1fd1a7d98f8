/*
 * Room table row for a quiz session's progress: stage, level, question index, chosen option,
 * answer state, timer and score counts.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows built with the default id of 1 share one primary key.
 */
@Entity(tableName = "active_quiz_session")
data class ActiveQuizSessionEntity(
    @PrimaryKey val id: Int = 1,
    val isInProgress: Boolean = false,
    val stageId: String = "stage_1",
    val levelNumber: Int = 1,
    val stageTitle: String = "",
    val levelTitle: String = "",
    val currentQuestionIndex: Int = 0,
    val selectedOptionIndex: Int? = null,
    val isAnswerSubmitted: Boolean = false,
    val isCorrect: Boolean = false,
    val timeRemainingSeconds: Int = 30,
    val correctCountSoFar: Int = 0,
    val totalQuestionsCount: Int = 0,
    val lastUpdated: Long = System.currentTimeMillis()
)
