/*
 * Plays the quiz through the running activity's Compose tree by test tag, then checks what the
 * database and view models hold. Each test first waits for the seeded home screen. One test plays
 * a stage level from a failed run through a passing restart and on to the next stage. The others
 * cover a ten-question challenge that leaves stage progress alone, bookmarking and unbookmarking,
 * text search, and the statistics screen before and after a reset.
 */
package com.example

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.example.data.local.SeedData
import com.example.data.local.UserLevelProgressEntity
import com.example.ui.viewmodel.MainViewModel
import com.example.ui.viewmodel.QuizViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 5 to 9: level quiz, challenges, bookmarks, search, stats and reset. */
class QuizJobsTest : AppTest() {
    @Test
    fun levelQuizScoresStoresProgressAndUnlocksTheNextLevelAndStage() {
        // Levels 1 to 4 are stored as passed with 3 stars before start, so level 5 is open and
        // passing levels 5 and 6 finishes the stage.
        db { (1..4).forEach { saveUserLevelProgress(UserLevelProgressEntity("stage_1_$it", "stage_1", it, true, true, 100, 3)) } }
        awaitSeededHome()
        tap("stage_card_stage_1")
        tap("level_row_5")
        // One wrong and two right answers make 2 of 3, 66.7% rounded to 67%, which is expected to
        // fail the level and show no next-level button.
        answer(correct = false)
        // This bookmark is expected to still be the single stored bookmark after the restart and
        // the passing run.
        tap("bookmark_button")
        answer(correct = true)
        answer(correct = true)
        waitFor { shownText("النتيجة: 67%") && shownText("لم تجتز المستوى") }
        assertFalse(shown("next_level_button"))
        tap("restart_button")
        // A restart with three right answers passes level 5 with 3 stars and is expected to unlock
        // stage_1_6.
        repeat(3) { answer(correct = true) }
        waitFor { shownText("النتيجة: 100%") && shownText("النجوم: 3 من 3") && shownText("ناجح") }
        assertTrue(db { getUserProgressForKey("stage_1_6") }!!.isUnlocked)
        assertEquals(1, db { getAllBookmarks().first() }.size)
        tap("next_level_button")
        waitFor { viewModel<QuizViewModel>().uiState.value.levelNumber == 6 && shownText("السؤال 1 من 3") }
        assertEquals(6, db { getActiveSession() }!!.levelNumber)
        // Passing level 6 is expected to end stage 1, showing the second stage's title and
        // unlocking stage_2_1.
        repeat(3) { answer(correct = true) }
        waitFor { shownText("أتممت المرحلة") && shownText(SeedData.stages[1].title) }
        val level = db { getUserProgressForKey("stage_1_5") }!!
        assertTrue(level.isCompleted && level.bestScorePercent == 100 && level.starsEarned == 3)
        assertTrue(db { getUserProgressForKey("stage_2_1") }!!.isUnlocked)
        val stats = db { getUserStatsDirect() }!!
        // Expected totals: 9 answers from three runs of 3, 8 right and 1 wrong; the points
        // expression works out to 150 + 80 = 230, the 80 being 10 per right answer.
        assertEquals(listOf(9, 8, 1, 6 * 3 * 25 / 3 + 8 * 10), listOf(stats.totalAnswered, stats.correctAnswers, stats.wrongAnswers, stats.totalPoints))
        // 18 stars is 6 completed levels at 3 each, counting the 4 levels stored before start.
        assertEquals(listOf(18, 6, 1), listOf(stats.totalStars, stats.completedLevelsCount, stats.completedStagesCount))
        // Finishing the stage is expected to leave no active session behind.
        assertNull(db { getActiveSession() })
        // Back after moving on to the next level is expected to land on the levels screen, not on
        // another quiz.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertTrue("back after a next level shows the levels", shown("levels_screen") && !shown("quiz_screen"))
    }

    @Test
    fun challengeDrawsTenRandomQuestionsAndRestartDrawsAgain() {
        awaitSeededHome()
        tap("nav_item_challenges")
        tap("challenge_0")
        val quiz = viewModel<QuizViewModel>()
        waitFor { shownText("السؤال 1 من 10") }
        val first = quiz.uiState.value.questions
        assertEquals(10, first.map { it.id }.toSet().size)
        repeat(10) { answer(correct = true) }
        waitFor { shownText("النتيجة: 100%") }
        val level = db { getUserProgressForKey("stage_1_1") }!!
        assertEquals("a challenge scores no stage level", listOf(false, 0, 0), listOf(level.isCompleted, level.starsEarned, db { getUserStatsDirect() }!!.totalStars))
        tap("restart_button")
        // !== compares references, so any newly built question list passes, even one holding the
        // same questions.
        waitFor { shownText("السؤال 1 من 10") && quiz.uiState.value.questions !== first }
        assertEquals(10, quiz.uiState.value.questions.size)
    }

    @Test
    fun bookmarkedQuestionIsListedAndTogglingRemovesIt() {
        awaitSeededHome()
        // The continue card is expected to open a level of three questions.
        tap("continue_card")
        waitFor { shownText("السؤال 1 من 3") }
        val question = viewModel<QuizViewModel>().uiState.value.questions[0]
        tap("bookmark_button")
        tap("back")
        tap("nav_item_bookmarks")
        waitFor { shownText(question.questionText) }
        tap("bookmark_remove_${question.id}")
        waitFor { shownText("لا توجد أسئلة محفوظة") }
        assertTrue(db { getAllBookmarks().first() }.isEmpty())
    }

    @Test
    fun searchListsQuestionsWhoseTextOrOptionsHoldTheWord() {
        awaitSeededHome()
        tap("home_search")
        // The typed word is expected to match question 4 but not question 5.
        node("search_field").performTextInput("حراء")
        waitFor { shown("search_result_4") }
        assertFalse(shown("search_result_5"))
        rule.onNodeWithTag("search_field").performTextClearance()
        waitFor { !shown("search_result_4") }
        // An emptied query is expected to show neither results nor the no-results message.
        assertFalse(shownText("لا توجد نتائج"))
    }

    @Test
    fun statsShowWhatWasPlayedAndResetWipesIt() {
        awaitSeededHome()
        val main = viewModel<MainViewModel>()
        val question = SeedData.initialQuestions[0]
        // Seeds one right answer, a 1-of-1 completion of stage_1 level 1 and a last-active stage
        // level through the repository on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            main.repository.recordQuestionAnswer(question, question.correctAnswerIndex, true)
            main.repository.completeStageLevelQuiz("stage_1", 1, 1, 1)
            main.preferencesRepository.saveLastActiveStageLevel("stage_1", 2)
        }
        tap("nav_item_stats")
        // 18 levels and 54 stars match 3 stages of 6 levels at up to 3 stars each.
        waitFor { shownText("الإجابات الصحيحة: 1") && shownText("المستويات المكتملة: 1 من 18") && shownText("النجوم: 3 من 54") }
        tap("reset_progress")
        waitFor { shownText("الإجابات الصحيحة: 0") && shownText("النجوم: 0 من 54") }
        // After the reset only stage_1_1 may remain, unlocked; answers and points must be gone,
        // while the last-active stage level in preferences is expected to survive.
        assertEquals(listOf(UserLevelProgressEntity("stage_1_1", "stage_1", 1, true, false, 0, 0)).map { it.progressKey to it.isUnlocked },
            db { getAllUserLevelProgressList() }.map { it.progressKey to it.isUnlocked })
        assertTrue(db { getAllUserAnswersList() }.isEmpty())
        assertEquals(0, db { getUserStatsDirect() }!!.totalPoints)
        assertEquals("stage_1" to 1, runBlocking { main.preferencesRepository.lastActiveStageLevelFlow.first() })
    }
}
