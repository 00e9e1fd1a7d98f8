/*
 * Calls the top-level stagesWithProgress directly on plain lists, with no database involved. The
 * helpers build stages, levels titled by their number and progress rows keyed stageId_n. One test
 * checks which stages count as unlocked. The other checks per-stage level counts, the rounded
 * progress percentage and the star totals.
 */
package com.example.data.repository

import com.example.data.local.StageEntity
import com.example.data.local.StageLevelEntity
import com.example.data.local.UserLevelProgressEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class StagesWithProgressTest {
    private fun stage(id: String) = StageEntity(id, id, "", 0)
    private fun level(stageId: String, n: Int) = StageLevelEntity(stageId = stageId, levelNumber = n, title = "L$n")
    private fun prog(stageId: String, n: Int, unlocked: Boolean = false, completed: Boolean = false, stars: Int = 0) =
        UserLevelProgressEntity("${stageId}_$n", stageId, n, unlocked, completed, 0, stars)

    @Test
    fun stageUnlockingRules() {
        // s1 first; s2 after fully passed s1; s3 after partly passed s2; s4 without levels;
        // s5 after level-less s4; s6 with an unlocked level of its own.
        val stages = listOf("s1", "s2", "s3", "s4", "s5", "s6").map(::stage)
        val levels = listOf(level("s1", 1), level("s1", 2), level("s2", 1), level("s2", 2),
            level("s3", 1), level("s5", 1), level("s6", 1))
        val progress = listOf(prog("s1", 1, completed = true), prog("s1", 2, completed = true),
            prog("s2", 1, completed = true), prog("s6", 1, unlocked = true))
        // Only s1, s2 and s6 are expected to be unlocked; level-less s4 does not count as passed,
        // so s5 stays locked as well.
        val unlocked = stagesWithProgress(stages, levels, progress).map { it.isUnlocked }
        assertEquals(listOf(true, true, false, false, false, true), unlocked)
    }

    @Test
    fun percentageIsRoundedAndStarsCountedPerLevel() {
        val levels = listOf(level("s1", 1), level("s1", 2), level("s1", 3))
        val progress = listOf(prog("s1", 1, completed = true, stars = 3), prog("s1", 2, completed = true, stars = 2))
        val (s1, s2) = stagesWithProgress(listOf(stage("s1"), stage("s2")), levels, progress)
        // 2 of 3 levels is 66.7%, rounded to 67; stars are 3 + 2 = 5, out of 3 levels at 3 each,
        // which is 9.
        assertEquals(listOf(3, 2, 67, 5, 9), listOf(s1.totalLevels, s1.completedLevels, s1.progressPercentage, s1.totalStars, s1.maxPossibleStars))
        // A stage with no levels reports 0 percent and 0 possible stars.
        assertEquals(listOf(0, 0), listOf(s2.progressPercentage, s2.maxPossibleStars))
    }
}
