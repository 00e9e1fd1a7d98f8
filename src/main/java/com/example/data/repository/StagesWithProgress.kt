package com.example.data.repository

import com.example.data.local.StageEntity
import com.example.data.local.StageLevelEntity
import com.example.data.local.UserLevelProgressEntity
import kotlin.math.roundToInt

/**
 * Builds one summary per stage; the order of the stages list decides which stage counts as
 * previous.
 */
internal fun stagesWithProgress(
    stages: List<StageEntity>,
    levels: List<StageLevelEntity>,
    progressList: List<UserLevelProgressEntity>
): List<StageWithProgress> {
    // Map user level progress by progress key
    val progressMap = progressList.associateBy { it.progressKey }

    return stages.mapIndexed { index, stage ->
        val stageLevels = levels.filter { it.stageId == stage.id }
        val totalLevels = stageLevels.size
        
        var completed = 0
        var stagesTotalStars = 0
        
        for (level in stageLevels) {
            // Must match progressKey; a level without a progress row counts as incomplete with
            // zero stars.
            val key = "${stage.id}_${level.levelNumber}"
            val prog = progressMap[key]
            if (prog?.isCompleted == true) completed++
            stagesTotalStars += prog?.starsEarned ?: 0
        }

        // A stage is unlocked if it's the first stage OR default unlocked OR any of its levels is unlocked OR the previous stage is fully passed
        val firstStageUnlocked = stage.isUnlockedByDefault || index == 0
        val hasUnlockedLevels = stageLevels.any { level ->
            progressMap["${stage.id}_${level.levelNumber}"]?.isUnlocked == true
        }

        // Check if previous stage was fully passed to cascade the lock
        val prevStageUnlocked = if (index > 0) {
            val prevStage = stages[index - 1]
            val prevLevels = levels.filter { it.stageId == prevStage.id }
            if (prevLevels.isEmpty()) {
                false // a previous stage without levels does not count as passed
            } else {
                prevLevels.all { level ->
                    progressMap["${prevStage.id}_${level.levelNumber}"]?.isCompleted == true
                }
            }
        } else {
            // The first stage has no predecessor and is already unlocked through index 0.
            true
        }

        val isUnlocked = firstStageUnlocked || hasUnlockedLevels || prevStageUnlocked
        
        // Counts three stars per level as the ceiling.
        val maxStars = totalLevels * 3
        // Zero levels yields 0, avoiding division by zero; 2 of 3 completed is 66.67, rounded to
        // 67.
        val progressPercentage = if (totalLevels > 0) {
            ((completed.toFloat() / totalLevels.toFloat()) * 100).roundToInt()
        } else 0

        StageWithProgress(
            stage = stage,
            totalLevels = totalLevels,
            completedLevels = completed,
            totalStars = stagesTotalStars,
            maxPossibleStars = maxStars,
            isUnlocked = isUnlocked,
            progressPercentage = progressPercentage
        )
    }
}
