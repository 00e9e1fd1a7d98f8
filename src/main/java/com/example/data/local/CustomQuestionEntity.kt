/*
 * Defines one row of the Room table custom_questions: a question with four text options, the index
 * of the correct option, an explanation and its source.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With an id of 0 and autoGenerate, Room assigns the key on insert. createdAt is taken from the
 * clock each time an instance is built without one.
 */
@Entity(tableName = "custom_questions")
data class CustomQuestionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val stageId: String = "stage_1",
    val levelNumber: Int = 1,
    val categoryId: String = "general",
    val questionText: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswerIndex: Int, // 0=A, 1=B, 2=C, 3=D
    val explanation: String,
    val extraBenefit: String = "",
    val source: String,
    val createdAt: Long = System.currentTimeMillis()
)
