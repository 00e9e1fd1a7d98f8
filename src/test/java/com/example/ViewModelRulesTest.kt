/*
 * Calls the quiz and admin view models directly to check their guard rules. loadedQuiz waits for
 * the home screen, loads stage_1 level 1 and polls until its three questions are in and loading
 * has ended. Each quiz test therefore starts on the first question. The tests check that
 * submitting needs a choice and then locks it, that the timer running out stores a wrong answer,
 * and that admin forms with a blank required field keep their input and save nothing.
 */
package com.example

import com.example.ui.viewmodel.AdminViewModel
import com.example.ui.viewmodel.QuizViewModel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the quiz and admin view models that the quiz and admin jobs rest on. */
class ViewModelRulesTest : AppTest() {
    private fun loadedQuiz(): QuizViewModel {
        awaitSeededHome()
        return viewModel<QuizViewModel>().apply {
            loadStageLevelQuiz("stage_1", 1)
            waitFor { uiState.value.questions.size == 3 && !uiState.value.isLoading }
        }
    }

    @Test
    fun submitNeedsAChoiceAndTheChoiceIsLockedOnceSubmitted() {
        val quiz = loadedQuiz()
        // Submitting before any option is chosen is expected to change nothing.
        quiz.submitAnswer()
        assertFalse(quiz.uiState.value.isAnswerSubmitted)
        val right = quiz.uiState.value.questions[0].correctAnswerIndex
        quiz.selectOption(right)
        quiz.submitAnswer()
        // (right + 1) % 4 picks a different one of four options, wrapping 3 to 0; this choice must
        // be ignored after the submit.
        quiz.selectOption((right + 1) % 4)
        val state = quiz.uiState.value
        assertTrue(state.isAnswerSubmitted && state.isCorrect)
        assertEquals(right, state.selectedOptionIndex)
    }

    @Test
    fun timerAtZeroRecordsAWrongAnswerWithNoOption() {
        val quiz = loadedQuiz()
        val question = quiz.uiState.value.questions[0]
        // Running the main looper forward 1000 ms at a time, 31 times, is expected to bring the
        // countdown to 0.
        repeat(31) { idleMain(1000) }
        waitFor { db { getUserAnswerForQuestion(question.id) } != null }
        val answer = db { getUserAnswerForQuestion(question.id) }!!
        // -1 stands for no option chosen.
        assertEquals(-1, answer.selectedOptionIndex)
        assertFalse(answer.isCorrect)
        val state = quiz.uiState.value
        assertTrue(state.isAnswerSubmitted && !state.isCorrect && state.timeRemainingSeconds == 0)
    }

    @Test
    fun adminValidationKeepsTheFormAndSavesNothing() {
        awaitSeededHome()
        val admin = viewModel<AdminViewModel>()
        val fields = listOf("سؤال", "أ", "ب", "مصدر")
        for (blank in fields.indices) {
            // Each pass blanks one of the four required fields with a single space, so whitespace
            // alone is expected to count as blank.
            val v = fields.mapIndexed { i, text -> if (i == blank) " " else text }
            admin.updateQuestionFields(questionText = v[0], optionA = v[1], optionB = v[2], source = v[3], explanation = "شرح")
            admin.saveQuestion()
            val state = admin.uiState.value
            assertEquals("يرجى ملء كافة الحقول الأساسية والمصدر الموثوق", state.errorMessage)
            // The form must still hold exactly what was entered, blank field included.
            assertEquals(v, listOf(state.questionText, state.optionA, state.optionB, state.source))
            assertEquals("شرح", state.explanation)
        }
        // A stage with a blank description is expected to be refused as well.
        admin.updateNewStageFields("عنوان", " ", 2)
        admin.createStage()
        assertEquals("يرجى إدخال عنوان ووصف المرحلة", admin.uiState.value.errorMessage)
        // Waits for idle so that any save started in the background would have landed before the
        // database is read.
        rule.waitForIdle()
        assertTrue(db { getAllCustomQuestions().first() }.isEmpty())
        assertEquals(3, db { getAllStagesList() }.size)
    }
}
