/*
 * Describes one level within a stage, with its title, passing percentage, time limit and ordering.
 */
package com.example.data.local

data class StageLevelEntity(
    val id: Int = 0,
    val stageId: String,
    val levelNumber: Int,
    val title: String,
    val description: String = "",
    val passingScorePercent: Int = 70,
    val timeLimitSeconds: Int = 30,
    val orderIndex: Int = 0
)
