/*
 * Room table row for a saved question, keyed by its question id.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * savedTimestamp is taken when the object is built unless a value is passed.
 */
@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey val questionId: Int,
    val stageId: String = "stage_1",
    val categoryId: String = "general",
    val questionText: String,
    val explanation: String,
    val source: String,
    val savedTimestamp: Long = System.currentTimeMillis()
)
