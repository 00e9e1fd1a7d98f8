/*
 * Bundles quiz progress into one immutable value: the question list and current position, the
 * chosen answer and timer, and the score, star and unlock results.
 */
package com.example.ui.viewmodel

import com.example.data.local.QuestionEntity

/**
 * Defaults describe the first level of stage_1 while still loading, with no option selected and a
 * 30-second timer; as a data class, it yields changed states through copy().
 */
data class QuizUiState(
    val stageId: String = "stage_1",
    val levelNumber: Int = 1,
    val stageTitle: String = "المرحلة الأولى",
    val levelTitle: String = "المستوى 1",
    val questions: List<QuestionEntity> = emptyList(),
    val currentQuestionIndex: Int = 0,
    val selectedOptionIndex: Int? = null,
    val isAnswerSubmitted: Boolean = false,
    val isCorrect: Boolean = false,
    val correctAnswersCount: Int = 0,
    val timeRemainingSeconds: Int = 30,
    val isQuizCompleted: Boolean = false,
    val starsEarned: Int = 0,
    val isPassed: Boolean = false,
    val isNextLevelUnlocked: Boolean = false,
    val isStageCompleted: Boolean = false,
    val isNextStageUnlocked: Boolean = false,
    val nextStageTitle: String? = null,
    val scorePercentage: Int = 0,
    val isLoading: Boolean = true,
    val modeTitle: String = "المسابقة"
)
