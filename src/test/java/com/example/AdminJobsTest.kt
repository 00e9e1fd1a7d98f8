package com.example

import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.ui.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 10 to 12: the content admin's questions, stages and levels. */
class AdminJobsTest : AppTest() {
    private fun openAdminTab(tab: Int) {
        awaitSeededHome()
        tap("home_admin")
        tap("admin_tab_$tab")
    }

    private fun type(tag: String, text: String) = node(tag).performTextInput(text)

    private fun saveQuestion(text: String) {
        type("field_question", text)
        type("field_option_a", "أ")
        type("field_option_b", "ب")
        type("field_source", "مصدر")
        tap("save_question")
        waitFor { shown("success_message") }
    }

    @Test
    fun savedQuestionsJoinTheirLevelsQuizAndTheCustomList() {
        openAdminTab(0)
        tap("save_question")
        waitFor { shownText("يرجى ملء كافة الحقول الأساسية والمصدر الموثوق") }
        tap("stage_option_stage_2")
        node("field_level").performTextReplacement("2")
        tap("correct_1")
        saveQuestion("سؤال إداري أول")
        saveQuestion("سؤال إداري ثان")
        waitFor { shownText("سؤال إداري أول") && shownText("سؤال إداري ثان") }
        val repository = viewModel<MainViewModel>().repository
        val quiz = runBlocking(Dispatchers.IO) { repository.getQuestionsForStageLevel("stage_2", 2) }
        assertEquals(listOf("سؤال إداري أول", "سؤال إداري ثان"), quiz.map { it.questionText })
        assertEquals(1, quiz[0].correctAnswerIndex)
        val custom = db { getAllCustomQuestions().first() }
        tap("delete_custom_${custom[0].id}")
        waitFor { db { getAllCustomQuestions().first() }.size == 1 }
    }

    @Test
    fun createdStageIsOpenWithItsFirstLevelAndDeletingRemovesItsLevels() {
        openAdminTab(1)
        tap("create_stage")
        waitFor { shownText("يرجى إدخال عنوان ووصف المرحلة") }
        type("field_stage_title", "مرحلة جديدة")
        type("field_stage_description", "وصف")
        tap("create_stage")
        waitFor { db { getAllStagesList() }.size == 4 }
        val stage = db { getAllStagesList() }.first { it.title == "مرحلة جديدة" }
        waitFor { db { getUserProgressForKey("${stage.id}_1") } != null }
        assertEquals(1, db { getLevelsForStageList(stage.id) }.size)
        tap("back")
        tap("stage_card_${stage.id}")
        waitFor { shown("level_row_1") }
        tap("level_row_1")
        waitFor { shown("quiz_screen") }
        tap("back")
        tap("back")
        tap("home_admin")
        tap("admin_tab_1")
        tap("delete_stage_${stage.id}")
        waitFor { db { getAllStagesList().size == 3 && getLevelsForStageList(stage.id).isEmpty() } }
    }

    @Test
    fun levelIsAddedToTheSelectedStageAndCanBeDeleted() {
        openAdminTab(2)
        tap("create_level")
        waitFor { shownText("يرجى إدخال عنوان المستوى") }
        type("field_level_title", "مستوى إضافي")
        node("field_level_number").performTextReplacement("7")
        tap("create_level")
        waitFor { shownText("مستوى إضافي") }
        val level = db { getStageLevel("stage_1", 7) }!!
        assertEquals("مستوى إضافي", level.title)
        tap("delete_level_${level.id}")
        waitFor { db { getLevelsForStageList("stage_1") }.size == 6 }
    }
}
