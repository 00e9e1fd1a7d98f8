/*
 * Drives the main and quiz view models and the preferences store directly after the seeded home
 * screen is up, without any taps. A scope on the IO dispatcher keeps collecting the categories and
 * active-session flows while the test polls their value fields with waitFor, and it is cancelled
 * before the preferences part. The quiz steps check that a requested resume index is clamped into
 * the level's questions and that a stored session's correct count carries into a resumed level.
 * They also check that finishing that level scores it as a whole.
 */
package com.example

import com.example.ui.viewmodel.MainViewModel
import com.example.ui.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 14: the public calls on the activity's own view models and preferences. */
class PublicCallsJobTest : AppTest() {
    @Test
    fun categoriesSessionResumeIndexAndSoundSetting() {
        awaitSeededHome()
        val main = viewModel<MainViewModel>()
        val quiz = viewModel<QuizViewModel>()
        // The test reads these flows only through value, so it keeps collectors running for as
        // long as it polls them.
        val watcher = CoroutineScope(Dispatchers.IO)
        watcher.launch { main.categoriesState.collect {} }
        watcher.launch { main.activeSession.collect {} }
        waitFor { main.categoriesState.value.size == 15 }
        assertEquals("quran", main.categoriesState.value.first().id)

        // Index 99 is past the level's three questions, and the expected index 2 is the last one,
        // so a too-large index is expected to clamp to size minus one.
        quiz.loadStageLevelQuiz("stage_1", 2, "المرحلة", "المستوى", resumeQuestionIndex = 99)
        waitFor { main.activeSession.value?.levelNumber == 2 }
        assertEquals(2, quiz.uiState.value.currentQuestionIndex)
        assertEquals(2, main.activeSession.value!!.currentQuestionIndex)
        // A negative resume index is expected to clamp to 0.
        quiz.loadStageLevelQuiz("stage_1", 3, resumeQuestionIndex = -3)
        waitFor { main.activeSession.value?.levelNumber == 3 }
        assertEquals(0, quiz.uiState.value.currentQuestionIndex)
        // Rewrites the stored session to level 1 at question 2 with 2 correct and a zero total, so
        // the next load must rebuild the total of 3 from the level while keeping the correct
        // count.
        db { saveActiveSession(getActiveSession()!!.copy(levelNumber = 1, currentQuestionIndex = 2, correctCountSoFar = 2, totalQuestionsCount = 0)) }
        quiz.loadStageLevelQuiz("stage_1", 1, resumeQuestionIndex = 2)
        waitFor { main.activeSession.value.let { it?.levelNumber == 1 && it.totalQuestionsCount == 3 } }
        assertEquals("a resumed level keeps its correct answers", 2, main.activeSession.value!!.correctCountSoFar)
        // Answering the last question right makes 3 of 3 correct, which gives the expected 100
        // percent.
        quiz.selectOption(quiz.uiState.value.questions[2].correctAnswerIndex)
        quiz.submitAnswer()
        quiz.nextQuestion()
        waitFor { quiz.uiState.value.isQuizCompleted }
        assertEquals(100, quiz.uiState.value.scorePercentage)
        watcher.cancel()

        // Sound effects are expected to read as on at first and as off right after
        // setSoundEffects(false).
        val preferences = main.preferencesRepository
        runBlocking {
            assertTrue(preferences.soundEffectsFlow.first())
            preferences.setSoundEffects(false)
            assertFalse(preferences.soundEffectsFlow.first())
        }
    }
}
