package com.example

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.QuizDao
import com.example.data.local.QuizDatabase
import com.example.data.local.SeedData
import com.example.ui.viewmodel.QuizViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric gives each test a new Application and data folder but keeps static state: drops the
 * singletons that hold the last test's database, Application and DataStore, as a new process would.
 */
fun resetApp() {
    fun clear(owner: Class<*>, name: String, target: Any? = null) =
        owner.getDeclaredField(name).apply { isAccessible = true }.set(target, null)
    val database = QuizDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (database.get(null) as QuizDatabase?)?.close()
    database.set(null, null)
    clear(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")
    val dataStore = Class.forName("com.example.data.repository.UserPreferencesRepositoryKt")
        .getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)!!
    clear(dataStore.javaClass, "INSTANCE", dataStore)
}

/** Opens the app's database as its first start does and waits until its seeding has finished. */
fun seedDatabase() {
    val seeding = Job()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val database = QuizDatabase.getDatabase(context, CoroutineScope(Dispatchers.IO + seeding))
    runBlocking(Dispatchers.IO) {
        database.quizDao().getAllStagesList()
        seeding.children.toList().joinAll()
    }
}

/** Advances the main looper's clock while waiting, so delays in view models (debounce, timer) run. */
fun idleMain(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * MainActivity on a fresh app. Its database is seeded before the start, as on any start after the
 * first, unless a test starts from the very first open.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    open val seededBeforeStart = true

    @get:Rule(order = 0)
    val freshApp = object : ExternalResource() {
        override fun before() {
            resetApp()
            if (seededBeforeStart) seedDatabase()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    val dao: QuizDao get() = QuizDatabase.getDatabase(rule.activity, rule.activity.lifecycleScope).quizDao()

    fun <T> db(block: suspend QuizDao.() -> T): T = dao.let { runBlocking(Dispatchers.IO) { it.block() } }

    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(rule.activity)[T::class.java]

    fun waitFor(condition: () -> Boolean) = rule.waitUntil(30_000) { idleMain(); condition() }

    fun shown(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    fun shownText(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    fun node(tag: String): SemanticsNodeInteraction {
        waitFor { shown(tag) }
        return rule.onNodeWithTag(tag).also { runCatching { it.performScrollTo() } }
    }

    fun tap(tag: String) {
        node(tag).performClick()
        rule.waitForIdle()
    }

    fun awaitSeededHome() = waitFor {
        db { getAllQuestionsList().size == SeedData.initialQuestions.size && getUserStatsDirect() != null } &&
            SeedData.stages.all { shown("stage_card_${it.id}") }
    }

    /** Answers the question on screen, right or wrong, checks the verdict and waits until it is stored. */
    fun answer(correct: Boolean) {
        waitFor { shown("submit_answer") }
        val state = viewModel<QuizViewModel>().uiState.value
        val question = state.questions[state.currentQuestionIndex]
        tap("option_" + if (correct) question.correctAnswerIndex else (question.correctAnswerIndex + 1) % 2)
        val answered = db { getUserStatsDirect()!!.totalAnswered }
        tap("submit_answer")
        waitFor { shownText(if (correct) "إجابة صحيحة" else "إجابة خاطئة") }
        waitFor { db { getUserStatsDirect()!!.totalAnswered } > answered }
        tap("next_question")
    }
}
