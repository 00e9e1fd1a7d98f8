/*
 * Checks QuizRepository on an in-memory Room database built fresh for each test, with every body
 * run on the IO dispatcher. The helpers insert levels with a chosen pass mark and stages numbered
 * 1, 2, … in argument order, and read progress by its stageId_n key. day formats a date offset
 * from today as yyyy-MM-dd, the form the stored last-active date is expected to take. The tests
 * cover streaks, points, score rounding and star bands, keeping the best result, unlocking levels
 * and stages, filler questions, clamped statistics, reset and bookmarks.
 */
package com.example.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.ActiveQuizSessionEntity
import com.example.data.local.QuestionEntity
import com.example.data.local.QuizDao
import com.example.data.local.QuizDatabase
import com.example.data.local.StageEntity
import com.example.data.local.StageLevelEntity
import com.example.data.local.UserAnswerEntity
import com.example.data.local.UserLevelProgressEntity
import com.example.data.local.UserStatsEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class QuizRepositoryTest {
    private lateinit var db: QuizDatabase
    private lateinit var dao: QuizDao
    private lateinit var repo: QuizRepository

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), QuizDatabase::class.java).build()
        dao = db.quizDao()
        repo = QuizRepository(dao)
    }

    @After
    fun tearDown() = db.close()

    private fun run(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    private suspend fun levels(stageId: String, vararg numbers: Int, pass: Int = 70) =
        numbers.forEach { dao.insertStageLevel(StageLevelEntity(stageId = stageId, levelNumber = it, title = "L$it", passingScorePercent = pass)) }

    private suspend fun stages(vararg ids: String) =
        dao.insertStages(ids.mapIndexed { i, id -> StageEntity(id, "title $id", "", i + 1) })

    private suspend fun progress(stageId: String, n: Int) = dao.getUserProgressForKey("${stageId}_$n")

    private fun day(offset: Int): String {
        // The offset counts days from now, so day(-1) is yesterday and day(1) is tomorrow.
        val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(cal.time)
    }

    @Test
    fun streakFollowsStoredLastActiveDate() = run {
        val q = QuestionEntity(id = 1, questionText = "q")
        // Starting from a streak of 4, today keeps 4 and yesterday makes 5, while a blank date, a
        // 3-day gap, a future date or an unparsable string restarts the streak at 1.
        val cases = listOf("" to 1, day(0) to 4, day(-1) to 5, day(-3) to 1, day(1) to 1, "not-a-date" to 1)
        for ((last, expected) in cases) {
            // The stats row is rewritten on each pass so that no case carries over into the next.
            dao.saveUserStats(UserStatsEntity(currentStreakDays = 4, lastActiveDateDateString = last))
            repo.recordQuestionAnswer(q, 0, true)
            val stats = dao.getUserStatsDirect()!!
            assertEquals("last active '$last'", expected, stats.currentStreakDays)
            assertEquals(day(0), stats.lastActiveDateDateString)
        }
    }

    @Test
    fun correctAnswerEarnsTenPointsAndWrongNone() = run {
        repo.recordQuestionAnswer(QuestionEntity(id = 1, questionText = "q"), 0, true)
        repo.recordQuestionAnswer(QuestionEntity(id = 2, questionText = "q"), 1, false)
        val stats = dao.getUserStatsDirect()!!
        // One right and one wrong answer make 10 points, 2 answered, 1 correct and 1 wrong.
        assertEquals(listOf(10, 2, 1, 1), listOf(stats.totalPoints, stats.totalAnswered, stats.correctAnswers, stats.wrongAnswers))
    }

    @Test
    fun scoreRoundsAndStarsFollowLevelPassMark() = run {
        levels("s1", 1, pass = 50)
        // correct of total -> (score, stars, passed)
        val cases = listOf(
            Triple(7, 9, Triple(78, 1, true)),
            Triple(90, 100, Triple(90, 3, true)),
            Triple(89, 100, Triple(89, 2, true)),
            Triple(80, 100, Triple(80, 2, true)),
            Triple(79, 100, Triple(79, 1, true)),
            Triple(50, 100, Triple(50, 1, true)),
            Triple(49, 100, Triple(49, 0, false)),
        )
        // 7 of 9 is 77.8%, rounded to 78; the cases give 3 stars from 90 up, 2 from 80 to 89, 1
        // from the 50 pass mark to 79, and 0 with a fail below it.
        for ((correct, total, expected) in cases) {
            val r = repo.completeStageLevelQuiz("s1", 1, total, correct)
            assertEquals("$correct/$total", expected, Triple(r.scorePercent, r.starsEarned, r.isPassed))
        }
    }

    @Test
    fun missingLevelRowUsesPassMarkOf70() = run {
        // With no level row, a 70% pass mark decides: 69 of 100 fails with 0 stars and 70 passes
        // with 1.
        val fail = repo.completeStageLevelQuiz("s1", 1, 100, 69)
        assertEquals(0 to false, fail.starsEarned to fail.isPassed)
        val pass = repo.completeStageLevelQuiz("s1", 1, 100, 70)
        assertEquals(1 to true, pass.starsEarned to pass.isPassed)
    }

    @Test
    fun bestScoreAndStarsNeverFallAndCompletionSticks() = run {
        levels("s1", 1, 2)
        // 95 earns 3 stars; the later failing 30 must leave the stored best at 95, with 3 stars
        // and still completed.
        repo.completeStageLevelQuiz("s1", 1, 100, 95)
        val r = repo.completeStageLevelQuiz("s1", 1, 100, 30)
        assertFalse(r.isPassed)
        val p = progress("s1", 1)!!
        assertEquals(Triple(95, 3, true), Triple(p.bestScorePercent, p.starsEarned, p.isCompleted))
    }

    @Test
    fun passingUnlocksNextLevelInListOrder() = run {
        // With levels 1, 2 and 5 stored, passing 2 unlocks 5 as the next stored level, and no row
        // is made for level 3.
        levels("s1", 1, 2, 5)
        val r = repo.completeStageLevelQuiz("s1", 2, 10, 10)
        assertTrue(r.isNextLevelUnlocked)
        assertFalse(r.isStageCompleted)
        assertTrue(progress("s1", 5)!!.isUnlocked)
        assertNull(progress("s1", 3))
    }

    @Test
    fun lastLevelCompletesStageAndOpensNextStageOnlyIfOneExists() = run {
        // Passing the last level of s1 completes it and unlocks s2's first level; in s2, with no
        // later stage, no next stage or title is expected.
        stages("s1", "s2")
        levels("s1", 1, 2)
        levels("s2", 1)
        repo.completeStageLevelQuiz("s1", 1, 10, 10)
        val r = repo.completeStageLevelQuiz("s1", 2, 10, 10)
        assertTrue(r.isStageCompleted && r.isNextStageUnlocked && !r.isNextLevelUnlocked)
        assertEquals("title s2", r.nextStageTitle)
        assertTrue(progress("s2", 1)!!.isUnlocked)

        val last = repo.completeStageLevelQuiz("s2", 1, 10, 10)
        assertTrue(last.isStageCompleted)
        assertFalse(last.isNextStageUnlocked)
        assertNull(last.nextStageTitle)
    }

    @Test
    fun levelWithoutQuestionsGetsThreeFillerQuestions() = run {
        stages("s1")
        // A stored question is returned as is; level 2 has none, so three generated questions
        // tagged with s1 and level 2 are expected.
        dao.insertQuestion(QuestionEntity(stageId = "s1", levelNumber = 1, questionText = "stored"))
        assertEquals(listOf("stored"), repo.getQuestionsForStageLevel("s1", 1).map { it.questionText })
        val filler = repo.getQuestionsForStageLevel("s1", 2)
        assertEquals(3, filler.size)
        assertTrue(filler.all { it.stageId == "s1" && it.levelNumber == 2 })
    }

    @Test
    fun moreAnswersThanQuestionsClampsRemainingAndProgress() = run {
        dao.insertQuestion(QuestionEntity(questionText = "q"))
        (1..3).forEach { dao.insertUserAnswer(UserAnswerEntity(questionId = it, isCorrect = true, selectedOptionIndex = 0)) }
        val s = repo.getComprehensiveStatistics("stage_1", 1)
        assertEquals(listOf(1, 3, 0, 100), listOf(s.totalAvailableQuestions, s.completedQuestionsCount, s.remainingQuestionsCount, s.overallProgressPercent))
    }

    @Test
    fun resetClearsProgressAndLeavesFirstLevelOpen() = run {
        dao.insertUserAnswer(UserAnswerEntity(questionId = 1, isCorrect = true, selectedOptionIndex = 0))
        dao.saveActiveSession(ActiveQuizSessionEntity(isInProgress = true))
        dao.saveUserStats(UserStatsEntity(totalAnswered = 5, totalPoints = 50, currentStreakDays = 3, lastActiveDateDateString = day(0)))
        // A completed s1_2 row is stored so that the reset must drop it and leave only stage_1_1,
        // unlocked and not completed.
        dao.saveUserLevelProgress(UserLevelProgressEntity("s1_2", "s1", 2, isUnlocked = true, isCompleted = true, starsEarned = 3))
        repo.resetAllUserProgress()
        assertTrue(dao.getAllUserAnswersList().isEmpty())
        assertNull(dao.getActiveSession())
        assertEquals(UserStatsEntity(1, 0, 0, 0, 0, 0, 0, 0, 1, ""), dao.getUserStatsDirect())
        val p = dao.getAllUserLevelProgressList().single()
        assertEquals("stage_1_1", p.progressKey)
        assertTrue(p.isUnlocked && !p.isCompleted)
    }

    @Test
    fun toggleBookmarkAddsThenRemoves() = run {
        val q = QuestionEntity(id = 7, questionText = "q")
        repo.toggleBookmark(q)
        assertTrue(dao.isBookmarked(7).first())
        repo.toggleBookmark(q)
        assertFalse(dao.isBookmarked(7).first())
    }

    @Test
    fun levelUnlockingFollowsPreviousCompletionOrStoredFlag() = run {
        // Level 1 is expected to be open despite its stored false flag, 2 opens because 1 is
        // completed, 3 stays locked and 4 opens from its own stored flag.
        levels("s1", 1, 2, 3, 4)
        dao.saveUserLevelProgress(UserLevelProgressEntity("s1_1", "s1", 1, isUnlocked = false, isCompleted = true))
        dao.saveUserLevelProgress(UserLevelProgressEntity("s1_4", "s1", 4, isUnlocked = true))
        val unlocked = repo.getStageLevelsWithProgress("s1").first().map { it.isUnlocked }
        assertEquals(listOf(true, true, false, true), unlocked)
    }
}
