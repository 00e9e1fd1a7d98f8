/*
 * Checks the Room DAO against an in-memory database built before each test and closed after it.
 * run executes each test body on the IO dispatcher inside runBlocking and passes a CoroutineScope,
 * so a test can launch a collector. The tests check that the bookmarks flow emits again after a
 * write and that id 0 lets autoincrement tables assign 1 and 2. They also check that a stored type
 * name the enum lacks reads back as multiple choice.
 */
package com.example.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class QuizDaoImplTest {
    private lateinit var db: QuizDatabase
    private lateinit var dao: QuizDao

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), QuizDatabase::class.java).build()
        dao = db.quizDao()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Keeps DAO calls off the main thread, where Room refuses queries by default.
     */
    private fun run(block: suspend CoroutineScope.() -> Unit) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun bookmarksFlowReEmitsAfterWrite() = run {
        // An unlimited channel lets the collector send without suspending, so no emission is lost
        // between the test's receives.
        val emissions = Channel<List<Int>>(Channel.UNLIMITED)
        val job = launch { dao.getAllBookmarks().collect { list -> emissions.send(list.map { it.questionId }) } }
        try {
            // The timeout turns a flow that never emits again into a failure instead of a hang.
            withTimeout(10_000) {
                assertEquals(emptyList<Int>(), emissions.receive())
                dao.addBookmark(BookmarkEntity(questionId = 1, questionText = "q", explanation = "", source = ""))
                assertEquals(listOf(1), emissions.receive())
            }
        } finally {
            // The collector is a child of runBlocking, which would wait for it forever unless it
            // is cancelled here.
            job.cancel()
        }
    }

    @Test
    fun idZeroInsertsNewRowInAutoincrementTables() = run {
        // Two inserts per table with the default id 0 are expected to get ids 1 and 2; the custom
        // list is sorted before comparing.
        repeat(2) {
            dao.insertQuestion(QuestionEntity(questionText = "q"))
            dao.insertStageLevel(StageLevelEntity(stageId = "s1", levelNumber = 1, title = "L"))
            dao.insertCustomQuestion(CustomQuestionEntity(questionText = "c", optionA = "", optionB = "", optionC = "",
                optionD = "", correctAnswerIndex = 0, explanation = "", source = ""))
        }
        val ids = listOf(dao.getAllQuestionsList().map { it.id }, dao.getAllStageLevelsList().map { it.id },
            dao.getAllCustomQuestions().first().map { it.id }.sorted())
        ids.forEach { assertEquals(listOf(1, 2), it) }
    }

    @Test
    fun unknownTypeNameReadsAsMultipleChoice() = run {
        dao.insertQuestion(QuestionEntity(id = 1, type = QuestionType.TRUE_FALSE, questionText = "known"))
        // Raw SQL skips the entity mapping so that a type name the enum lacks can be stored.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO questions (id, stageId, levelNumber, categoryId, type, questionText, optionA, optionB, optionC, " +
                "optionD, correctAnswerIndex, explanation, extraBenefit, source, difficulty, orderIndex) " +
                "VALUES (2, 'stage_1', 1, 'general', 'NO_SUCH_TYPE', 'unknown', '', '', '', '', 0, '', '', '', '', 0)"
        )
        val types = dao.getAllQuestionsList().associate { it.questionText to it.type }
        assertEquals(mapOf("known" to QuestionType.TRUE_FALSE, "unknown" to QuestionType.MULTIPLE_CHOICE), types)
    }
}
