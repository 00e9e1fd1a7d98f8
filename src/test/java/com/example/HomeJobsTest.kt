package com.example

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.WindowCompat
import com.example.data.local.SeedData
import com.example.data.local.UserLevelProgressEntity
import com.example.ui.viewmodel.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Jobs 2 to 4 and 13: theme, home and stages tabs, stage levels, about. */
class HomeJobsTest : AppTest() {
    @Test
    @Config(qualifiers = "night")
    fun darkModeSettingIsStoredAndTheRunningThemeFollowsIt() {
        awaitSeededHome()
        val main = viewModel<MainViewModel>()
        val window = rule.activity.window
        fun textColor(): Color {
            val layouts = mutableListOf<TextLayoutResult>()
            rule.onNodeWithText("إحصائياتك").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            return layouts.single().layoutInput.style.color
        }
        for ((mode, onSurface) in listOf("LIGHT" to 0xFF1A1C18, "DARK" to 0xFFE2E4DC, "SYSTEM" to 0xFFE2E4DC)) {
            main.setDarkMode(mode)
            waitFor { runBlocking { main.preferencesRepository.darkModeFlow.first() } == mode && textColor() == Color(onSurface) }
            // The dark green primary fills the status bar in both modes, so its icons stay light.
            assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
        }
    }

    @Test
    fun homeAndStagesShowProgressAndTheirActions() {
        db { saveUserLevelProgress(UserLevelProgressEntity("stage_1_1", "stage_1", 1, true, true, 100, 3)) }
        awaitSeededHome()
        waitFor { shownText("المستويات المكتملة: 1 من 6") && shownText("17%") && shownText("3 / 18") }
        tap("stage_card_stage_2")
        assertTrue("a locked stage stays closed", shown("home_screen"))
        tap("nav_item_stages")
        waitFor { shown("stage_card_stage_3") }
        tap("home_search")
        waitFor { shown("search_screen") }
        tap("back")
        repeat(2) {
            tap("home_stats")
            waitFor { shown("stats_screen") }
            tap("nav_item_home")
            assertTrue("the Home tab leaves stats", shown("home_screen") && !shown("stats_screen"))
        }
        tap("home_admin")
        waitFor { shown("admin_screen") }
        tap("back")
        tap("continue_card")
        waitFor { shownText("السؤال 1 من 3") && shownText(SeedData.stages[0].title) }
        tap("back")
        tap("home_challenge")
        waitFor { shownText("السؤال 1 من 10") }
    }

    @Test
    fun openStageListsItsLevelsAndAnOpenLevelStartsItsQuiz() {
        awaitSeededHome()
        tap("stage_card_stage_1")
        waitFor { shown("level_row_6") && shownText(SeedData.stageLevels[0].title) && shownText("عدد الأسئلة: 3") }
        tap("level_row_2")
        assertFalse("a locked level does not start", shown("quiz_screen"))
        tap("level_row_1")
        waitFor { shownText("السؤال 1 من 3") }
        tap("back")
        waitFor { shown("levels_screen") }
        tap("back")
        waitFor { shown("home_screen") }
    }

    @Test
    fun aboutTabShowsTheAboutScreen() {
        awaitSeededHome()
        tap("nav_item_about")
        waitFor { shown("about_screen") }
    }
}
