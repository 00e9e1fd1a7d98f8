/*
 * Room uses these two functions to store a QuestionType as its constant name and to turn that text
 * back into the enum.
 */
package com.example.data.local

import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun fromQuestionType(value: QuestionType): String {
        return value.name
    }

    @TypeConverter
    fun toQuestionType(value: String): QuestionType {
        // valueOf throws for any name that is not a constant, so an unknown stored value reads
        // back as MULTIPLE_CHOICE and does not fail the query.
        return try {
            QuestionType.valueOf(value)
        } catch (e: Exception) {
            QuestionType.MULTIPLE_CHOICE
        }
    }
}
