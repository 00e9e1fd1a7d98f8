/*
 * Maps one quiz stage to a row of the stages table, keyed by a string id, with display, order and
 * passing-score fields.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stages")
data class StageEntity(
    @PrimaryKey val id: String, // e.g. "stage_1"
    val title: String,
    val description: String,
    val orderIndex: Int,
    val iconName: String = "auto_awesome",
    val colorHex: String = "#0F5A47", // Stage color
    val isUnlockedByDefault: Boolean = false,
    val minPassingScorePercent: Int = 70
)
