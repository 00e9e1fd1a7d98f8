/*
 * Defines the Room row for the questions table. Each question is filed under a stage, a level
 * number and a category, and carries up to four option texts. Room assigns the id when it is left
 * at 0.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions")
data class QuestionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val stageId: String = "stage_1",
    val levelNumber: Int = 1,
    val categoryId: String = "general",
    val type: QuestionType = QuestionType.MULTIPLE_CHOICE,
    val questionText: String,
    val optionA: String = "",
    val optionB: String = "",
    val optionC: String = "",
    val optionD: String = "",
    val correctAnswerIndex: Int = 0,
    val explanation: String = "",
    val extraBenefit: String = "",
    val source: String = "",
    val difficulty: String = "متوسط",
    val orderIndex: Int = 0
)
