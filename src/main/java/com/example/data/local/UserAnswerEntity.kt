/*
 * Records one answered question; answeredAt defaults to the current time when the object is built.
 */
package com.example.data.local

data class UserAnswerEntity(
    val questionId: Int,
    val stageId: String = "stage_1",
    val levelNumber: Int = 1,
    val isCorrect: Boolean,
    val selectedOptionIndex: Int,
    val answeredAt: Long = System.currentTimeMillis()
)
