/*
 * Room table row describing one category, keyed by its string id.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * totalQuestions defaults to zero and colorHex to a fixed hex colour.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val iconName: String,
    val totalQuestions: Int = 0,
    val colorHex: String = "#0F5A47"
)
