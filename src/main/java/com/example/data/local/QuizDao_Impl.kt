package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Hand-written counterpart of what Room's compiler would generate for QuizDao, over the tables
 * created by QuizDatabase_Impl. Each member is a short call to the private helpers after the
 * members: suspend reads run read-only outside a transaction, suspend writes (statements and the
 * insert, update and delete adapters) in a transaction, and Flow queries re-run whenever one of
 * the tables they read changes. Each entity has one column binder, shared by its insert and update
 * adapters, and one row reader, shared by every query that returns it.
 */
class QuizDao_Impl(
  private val __db: RoomDatabase,
) : QuizDao {
  private val __converters: Converters = Converters()

  private val __insertStage = insertAdapter("INSERT OR REPLACE INTO `stages` (`id`,`title`,`description`,`orderIndex`,`iconName`,`colorHex`,`isUnlockedByDefault`,`minPassingScorePercent`) VALUES (?,?,?,?,?,?,?,?)", ::__bindStage)

  // An id of 0 goes in as NULL through nullif, so SQLite assigns the next AUTOINCREMENT id, as
  // Room does for autoGenerate keys. The same holds for questions and custom_questions.
  private val __insertStageLevel = insertAdapter("INSERT OR REPLACE INTO `stage_levels` (`id`,`stageId`,`levelNumber`,`title`,`description`,`passingScorePercent`,`timeLimitSeconds`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)", ::__bindStageLevel)

  private val __insertCategory = insertAdapter("INSERT OR REPLACE INTO `categories` (`id`,`name`,`description`,`iconName`,`totalQuestions`,`colorHex`) VALUES (?,?,?,?,?,?)", ::__bindCategory)

  private val __insertQuestion = insertAdapter("INSERT OR REPLACE INTO `questions` (`id`,`stageId`,`levelNumber`,`categoryId`,`type`,`questionText`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswerIndex`,`explanation`,`extraBenefit`,`source`,`difficulty`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", ::__bindQuestion)

  private val __insertBookmark = insertAdapter("INSERT OR REPLACE INTO `bookmarks` (`questionId`,`stageId`,`categoryId`,`questionText`,`explanation`,`source`,`savedTimestamp`) VALUES (?,?,?,?,?,?,?)", ::__bindBookmark)

  private val __insertUserStats = insertAdapter("INSERT OR REPLACE INTO `user_stats` (`id`,`totalAnswered`,`correctAnswers`,`wrongAnswers`,`totalPoints`,`totalStars`,`completedLevelsCount`,`completedStagesCount`,`currentStreakDays`,`lastActiveDateDateString`) VALUES (?,?,?,?,?,?,?,?,?,?)", ::__bindUserStats)

  private val __insertUserLevelProgress = insertAdapter("INSERT OR REPLACE INTO `user_level_progress` (`progressKey`,`stageId`,`levelNumber`,`isUnlocked`,`isCompleted`,`bestScorePercent`,`starsEarned`,`lastAttemptTimestamp`) VALUES (?,?,?,?,?,?,?,?)", ::__bindUserLevelProgress)

  private val __insertUserAnswer = insertAdapter("INSERT OR REPLACE INTO `user_answers` (`questionId`,`stageId`,`levelNumber`,`isCorrect`,`selectedOptionIndex`,`answeredAt`) VALUES (?,?,?,?,?,?)", ::__bindUserAnswer)

  private val __insertCustomQuestion = insertAdapter("INSERT OR REPLACE INTO `custom_questions` (`id`,`stageId`,`levelNumber`,`categoryId`,`questionText`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswerIndex`,`explanation`,`extraBenefit`,`source`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)", ::__bindCustomQuestion)

  // The session table is `active_quiz_session`, the name the schema creates.
  private val __insertActiveQuizSession = insertAdapter("INSERT OR REPLACE INTO `active_quiz_session` (`id`,`isInProgress`,`stageId`,`levelNumber`,`stageTitle`,`levelTitle`,`currentQuestionIndex`,`selectedOptionIndex`,`isAnswerSubmitted`,`isCorrect`,`timeRemainingSeconds`,`correctCountSoFar`,`totalQuestionsCount`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", ::__bindActiveQuizSession)

  private val __deleteQuestion = deleteOrUpdateAdapter<QuestionEntity>("DELETE FROM `questions` WHERE `id` = ?") { s, e -> s.bindLong(1, e.id.toLong()) }

  private val __deleteStage = deleteOrUpdateAdapter<StageEntity>("DELETE FROM `stages` WHERE `id` = ?") { s, e -> s.bindText(1, e.id) }

  private val __deleteStageLevel = deleteOrUpdateAdapter<StageLevelEntity>("DELETE FROM `stage_levels` WHERE `id` = ?") { s, e -> s.bindLong(1, e.id.toLong()) }

  private val __deleteCustomQuestion = deleteOrUpdateAdapter<CustomQuestionEntity>("DELETE FROM `custom_questions` WHERE `id` = ?") { s, e -> s.bindLong(1, e.id.toLong()) }

  // Updates set every column from the entity and match the row by its primary key, bound once
  // more after the last column.
  private val __updateStageLevel = deleteOrUpdateAdapter<StageLevelEntity>("UPDATE OR ABORT `stage_levels` SET `id` = ?,`stageId` = ?,`levelNumber` = ?,`title` = ?,`description` = ?,`passingScorePercent` = ?,`timeLimitSeconds` = ?,`orderIndex` = ? WHERE `id` = ?") { s, e ->
    __bindStageLevel(s, e)
    s.bindLong(9, e.id.toLong())
  }

  private val __updateStage = deleteOrUpdateAdapter<StageEntity>("UPDATE OR ABORT `stages` SET `id` = ?,`title` = ?,`description` = ?,`orderIndex` = ?,`iconName` = ?,`colorHex` = ?,`isUnlockedByDefault` = ?,`minPassingScorePercent` = ? WHERE `id` = ?") { s, e ->
    __bindStage(s, e)
    s.bindText(9, e.id)
  }

  private val __updateQuestion = deleteOrUpdateAdapter<QuestionEntity>("UPDATE OR ABORT `questions` SET `id` = ?,`stageId` = ?,`levelNumber` = ?,`categoryId` = ?,`type` = ?,`questionText` = ?,`optionA` = ?,`optionB` = ?,`optionC` = ?,`optionD` = ?,`correctAnswerIndex` = ?,`explanation` = ?,`extraBenefit` = ?,`source` = ?,`difficulty` = ?,`orderIndex` = ? WHERE `id` = ?") { s, e ->
    __bindQuestion(s, e)
    s.bindLong(17, e.id.toLong())
  }

  override fun getAllStages() = flowList("SELECT * FROM stages ORDER BY orderIndex ASC", arrayOf("stages"), ::__readStage)

  override suspend fun getAllStagesList() = queryList("SELECT * FROM stages ORDER BY orderIndex ASC", ::__readStage)

  override suspend fun insertStages(stages: List<StageEntity>) = write { __insertStage.insert(it, stages) }

  override fun getLevelsForStage(stageId: String) =
    flowList("SELECT * FROM stage_levels WHERE stageId = ? ORDER BY levelNumber ASC", arrayOf("stage_levels"), ::__readStageLevel, stageId)

  override fun getAllStageLevels() =
    flowList("SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC", arrayOf("stage_levels"), ::__readStageLevel)

  override suspend fun getAllStageLevelsList() = queryList("SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC", ::__readStageLevel)

  override suspend fun insertStageLevels(levels: List<StageLevelEntity>) = write { __insertStageLevel.insert(it, levels) }

  override suspend fun getLevelsForStageList(stageId: String) =
    queryList("SELECT * FROM stage_levels WHERE stageId = ? ORDER BY levelNumber ASC", ::__readStageLevel, stageId)

  override suspend fun getStageLevel(stageId: String, levelNumber: Int) =
    queryOne("SELECT * FROM stage_levels WHERE stageId = ? AND levelNumber = ? LIMIT 1", ::__readStageLevel, stageId, levelNumber)

  override suspend fun getQuestionsForStageLevel(stageId: String, levelNumber: Int) =
    queryList("SELECT * FROM questions WHERE stageId = ? AND levelNumber = ? ORDER BY orderIndex ASC, id ASC", ::__readQuestion, stageId, levelNumber)

  override suspend fun getQuestionsForCategory(categoryId: String) =
    queryList("SELECT * FROM questions WHERE categoryId = ? ORDER BY orderIndex ASC, id ASC", ::__readQuestion, categoryId)

  override fun getAllQuestionsFlow() =
    flowList("SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC", arrayOf("questions"), ::__readQuestion)

  override suspend fun getAllQuestionsList() =
    queryList("SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC", ::__readQuestion)

  override suspend fun insertCategories(categories: List<CategoryEntity>) = write { __insertCategory.insert(it, categories) }

  override suspend fun updateStageLevel(level: StageLevelEntity) = write { __updateStageLevel.handle(it, level) }

  override suspend fun updateStage(stage: StageEntity) = write { __updateStage.handle(it, stage) }

  override suspend fun insertStageLevel(level: StageLevelEntity) = write { __insertStageLevel.insert(it, level) }

  override suspend fun insertStage(stage: StageEntity) = write { __insertStage.insert(it, stage) }

  override suspend fun deleteStageById(stageId: String) = execute("DELETE FROM stages WHERE id = ?", stageId)

  override suspend fun deleteStageLevelById(levelId: Int) = execute("DELETE FROM stage_levels WHERE id = ?", levelId)

  override suspend fun deleteStageLevelsForStage(stageId: String) = execute("DELETE FROM stage_levels WHERE stageId = ?", stageId)

  override suspend fun deleteQuestionsForStageLevel(stageId: String, levelNumber: Int) =
    execute("DELETE FROM questions WHERE stageId = ? AND levelNumber = ?", stageId, levelNumber)

  override suspend fun deleteQuestion(question: QuestionEntity) = write { __deleteQuestion.handle(it, question) }

  override suspend fun deleteQuestionById(id: Int) = execute("DELETE FROM questions WHERE id = ?", id)

  override suspend fun deleteStage(stage: StageEntity) = write { __deleteStage.handle(it, stage) }

  override suspend fun deleteStageLevel(level: StageLevelEntity) = write { __deleteStageLevel.handle(it, level) }

  override suspend fun getQuestionsForStage(stageId: String) =
    queryList("SELECT * FROM questions WHERE stageId = ? ORDER BY levelNumber ASC, orderIndex ASC, id ASC", ::__readQuestion, stageId)

  override suspend fun getStageById(stageId: String) = queryOne("SELECT * FROM stages WHERE id = ? LIMIT 1", ::__readStage, stageId)

  override suspend fun getTotalQuestionsCount() = queryInt("SELECT COUNT(*) FROM questions")

  override suspend fun getTotalLevelsCount() = queryInt("SELECT COUNT(*) FROM stage_levels")

  override suspend fun getTotalStagesCount() = queryInt("SELECT COUNT(*) FROM stages")

  // SUM over no rows is NULL, which reads back as null rather than 0.
  override suspend fun getTotalStarsSum() =
    queryOne("SELECT SUM(starsEarned) FROM user_level_progress", { if (it.isNull(0)) null else it.getLong(0).toInt() })

  override suspend fun getAnsweredQuestionsCount() = queryInt("SELECT COUNT(*) FROM user_answers WHERE selectedOptionIndex != -1")

  override suspend fun getCorrectAnswersCount() = queryInt("SELECT COUNT(*) FROM user_answers WHERE isCorrect = 1 AND selectedOptionIndex != -1")

  override suspend fun getWrongAnswersCount() = queryInt("SELECT COUNT(*) FROM user_answers WHERE isCorrect = 0")

  override suspend fun getCompletedLevelsCount() = queryInt("SELECT COUNT(*) FROM user_level_progress WHERE isCompleted = 1")

  // :query appears five times, and each occurrence is its own placeholder.
  override fun searchQuestions(query: String) =
    flowList("SELECT * FROM questions WHERE questionText LIKE ? OR optionA LIKE ? OR optionB LIKE ? OR optionC LIKE ? OR optionD LIKE ? ORDER BY categoryId ASC", arrayOf("questions"), ::__readQuestion, query, query, query, query, query)

  override suspend fun insertQuestions(questions: List<QuestionEntity>) = write { __insertQuestion.insert(it, questions) }

  override suspend fun insertQuestion(question: QuestionEntity) = write { __insertQuestion.insert(it, question) }

  override suspend fun updateQuestion(question: QuestionEntity) = write { __updateQuestion.handle(it, question) }

  override suspend fun addBookmark(bookmark: BookmarkEntity) = write { __insertBookmark.insert(it, bookmark) }

  override suspend fun removeBookmark(questionId: Int) = execute("DELETE FROM bookmarks WHERE questionId = ?", questionId)

  // EXISTS yields 0 or 1, and 1 reads as true.
  override fun isBookmarked(questionId: Int) = createFlow(__db, false, arrayOf("bookmarks")) {
    it.prepared("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE questionId = ?)", arrayOf(questionId)) { s -> s.step() && s.getLong(0).toInt() != 0 }
  }

  override fun getAllBookmarks() = flowList("SELECT * FROM bookmarks", arrayOf("bookmarks"), ::__readBookmark)

  override fun getUserStats() = flowOne("SELECT * FROM user_stats WHERE id = 1", arrayOf("user_stats"), ::__readUserStats)

  override suspend fun getUserStatsDirect() = queryOne("SELECT * FROM user_stats WHERE id = 1", ::__readUserStats)

  override suspend fun saveUserStats(stats: UserStatsEntity) = write { __insertUserStats.insert(it, stats) }

  override fun getAllUserLevelProgress() = flowList("SELECT * FROM user_level_progress", arrayOf("user_level_progress"), ::__readUserLevelProgress)

  override suspend fun getAllUserLevelProgressList() = queryList("SELECT * FROM user_level_progress", ::__readUserLevelProgress)

  override suspend fun saveUserLevelProgressList(progressList: List<UserLevelProgressEntity>) =
    write { __insertUserLevelProgress.insert(it, progressList) }

  override suspend fun getUserProgressForKey(progressKey: String) =
    queryOne("SELECT * FROM user_level_progress WHERE progressKey = ? LIMIT 1", ::__readUserLevelProgress, progressKey)

  override suspend fun saveUserLevelProgress(progress: UserLevelProgressEntity) = write { __insertUserLevelProgress.insert(it, progress) }

  override fun getUserProgressForStage(stageId: String) =
    flowList("SELECT * FROM user_level_progress WHERE stageId = ? ORDER BY levelNumber ASC", arrayOf("user_level_progress"), ::__readUserLevelProgress, stageId)

  override suspend fun getUserProgressForStageList(stageId: String) =
    queryList("SELECT * FROM user_level_progress WHERE stageId = ? ORDER BY levelNumber ASC", ::__readUserLevelProgress, stageId)

  override suspend fun deleteUserLevelProgressAll() = execute("DELETE FROM user_level_progress")

  override suspend fun deleteUserAnswersAll() = execute("DELETE FROM user_answers")

  override suspend fun insertUserAnswer(userAnswer: UserAnswerEntity) = write { __insertUserAnswer.insert(it, userAnswer) }

  override suspend fun getUserAnswerForQuestion(questionId: Int) =
    queryOne("SELECT * FROM user_answers WHERE questionId = ? ORDER BY answeredAt DESC LIMIT 1", ::__readUserAnswer, questionId)

  override suspend fun getAllUserAnswersList() = queryList("SELECT * FROM user_answers", ::__readUserAnswer)

  override fun getAllUserAnswersFlow() = flowList("SELECT * FROM user_answers", arrayOf("user_answers"), ::__readUserAnswer)

  override suspend fun insertCustomQuestion(question: CustomQuestionEntity) = write { __insertCustomQuestion.insert(it, question) }

  override suspend fun deleteCustomQuestion(question: CustomQuestionEntity) = write { __deleteCustomQuestion.handle(it, question) }

  override fun getAllCustomQuestions() =
    flowList("SELECT * FROM custom_questions ORDER BY id DESC", arrayOf("custom_questions"), ::__readCustomQuestion)

  override fun getAllCategories() = flowList("SELECT * FROM categories ORDER BY rowid ASC", arrayOf("categories"), ::__readCategory)

  override suspend fun getActiveSession() = queryOne("SELECT * FROM active_quiz_session WHERE id = 1", ::__readActiveQuizSession)

  override fun getActiveSessionFlow() =
    flowOne("SELECT * FROM active_quiz_session WHERE id = 1", arrayOf("active_quiz_session"), ::__readActiveQuizSession)

  override suspend fun saveActiveSession(session: ActiveQuizSessionEntity) = write { __insertActiveQuizSession.insert(it, session) }

  override suspend fun clearActiveSession() = execute("DELETE FROM active_quiz_session")

  // Query helpers. The args bind in order to the SQL's placeholders, as bindAll describes.
  private suspend fun <T> queryList(sql: String, read: (SQLiteStatement) -> T, vararg args: Any): List<T> =
    performSuspending(__db, true, false) { it.prepared(sql, args) { s -> s.readAll(read) } }

  private suspend fun <T> queryOne(sql: String, read: (SQLiteStatement) -> T, vararg args: Any): T? =
    performSuspending(__db, true, false) { it.prepared(sql, args) { s -> s.readFirst(read) } }

  // A COUNT always yields one row; 0 stands in should there be none.
  private suspend fun queryInt(sql: String): Int = queryOne(sql, { it.getLong(0).toInt() }) ?: 0

  private fun <T> flowList(sql: String, tables: Array<String>, read: (SQLiteStatement) -> T, vararg args: Any): Flow<List<T>> =
    createFlow(__db, false, tables) { it.prepared(sql, args) { s -> s.readAll(read) } }

  private fun <T> flowOne(sql: String, tables: Array<String>, read: (SQLiteStatement) -> T, vararg args: Any): Flow<T?> =
    createFlow(__db, false, tables) { it.prepared(sql, args) { s -> s.readFirst(read) } }

  private suspend fun execute(sql: String, vararg args: Any): Unit =
    performSuspending(__db, false, true) { it.prepared(sql, args) { s -> s.step() } }

  private suspend fun write(block: (SQLiteConnection) -> Unit): Unit = performSuspending(__db, false, true, block)

  private fun <R> SQLiteConnection.prepared(sql: String, args: Array<out Any>, block: (SQLiteStatement) -> R): R =
    prepare(sql).use { it.bindAll(*args); block(it) }

  private fun <T> SQLiteStatement.readAll(read: (SQLiteStatement) -> T): List<T> = mutableListOf<T>().also { while (step()) it.add(read(this)) }

  private fun <T> SQLiteStatement.readFirst(read: (SQLiteStatement) -> T): T? = if (step()) read(this) else null

  // Binds values to placeholders 1, 2, ...: String as TEXT, Int and Long as INTEGER, Boolean as
  // INTEGER 1 or 0, null as NULL.
  private fun SQLiteStatement.bindAll(vararg values: Any?) = values.forEachIndexed { i, value ->
    when (value) {
      null -> bindNull(i + 1)
      is String -> bindText(i + 1, value)
      is Boolean -> bindLong(i + 1, if (value) 1L else 0L)
      is Int -> bindLong(i + 1, value.toLong())
      is Long -> bindLong(i + 1, value)
      else -> throw IllegalArgumentException("Cannot bind ${value::class}")
    }
  }

  private fun <T : Any> insertAdapter(sql: String, binder: (SQLiteStatement, T) -> Unit): EntityInsertAdapter<T> =
    object : EntityInsertAdapter<T>() {
      protected override fun createQuery(): String = sql

      protected override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)
    }

  private fun <T : Any> deleteOrUpdateAdapter(sql: String, binder: (SQLiteStatement, T) -> Unit): EntityDeleteOrUpdateAdapter<T> =
    object : EntityDeleteOrUpdateAdapter<T>() {
      protected override fun createQuery(): String = sql

      protected override fun bind(statement: SQLiteStatement, entity: T) = binder(statement, entity)
    }

  // Column binders, one per entity, in the column order of its insert SQL. For the AUTOINCREMENT
  // tables the id is bound as is, and the insert SQL wraps it in nullif(?, 0).
  private fun __bindStage(s: SQLiteStatement, e: StageEntity) =
    s.bindAll(e.id, e.title, e.description, e.orderIndex, e.iconName, e.colorHex, e.isUnlockedByDefault, e.minPassingScorePercent)

  private fun __bindStageLevel(s: SQLiteStatement, e: StageLevelEntity) =
    s.bindAll(e.id, e.stageId, e.levelNumber, e.title, e.description, e.passingScorePercent, e.timeLimitSeconds, e.orderIndex)

  private fun __bindCategory(s: SQLiteStatement, e: CategoryEntity) =
    s.bindAll(e.id, e.name, e.description, e.iconName, e.totalQuestions, e.colorHex)

  private fun __bindQuestion(s: SQLiteStatement, e: QuestionEntity) =
    s.bindAll(e.id, e.stageId, e.levelNumber, e.categoryId, __converters.fromQuestionType(e.type), e.questionText, e.optionA, e.optionB,
      e.optionC, e.optionD, e.correctAnswerIndex, e.explanation, e.extraBenefit, e.source, e.difficulty, e.orderIndex)

  private fun __bindBookmark(s: SQLiteStatement, e: BookmarkEntity) =
    s.bindAll(e.questionId, e.stageId, e.categoryId, e.questionText, e.explanation, e.source, e.savedTimestamp)

  private fun __bindUserStats(s: SQLiteStatement, e: UserStatsEntity) =
    s.bindAll(e.id, e.totalAnswered, e.correctAnswers, e.wrongAnswers, e.totalPoints, e.totalStars, e.completedLevelsCount,
      e.completedStagesCount, e.currentStreakDays, e.lastActiveDateDateString)

  private fun __bindUserLevelProgress(s: SQLiteStatement, e: UserLevelProgressEntity) =
    s.bindAll(e.progressKey, e.stageId, e.levelNumber, e.isUnlocked, e.isCompleted, e.bestScorePercent, e.starsEarned, e.lastAttemptTimestamp)

  private fun __bindUserAnswer(s: SQLiteStatement, e: UserAnswerEntity) =
    s.bindAll(e.questionId, e.stageId, e.levelNumber, e.isCorrect, e.selectedOptionIndex, e.answeredAt)

  private fun __bindCustomQuestion(s: SQLiteStatement, e: CustomQuestionEntity) =
    s.bindAll(e.id, e.stageId, e.levelNumber, e.categoryId, e.questionText, e.optionA, e.optionB, e.optionC, e.optionD,
      e.correctAnswerIndex, e.explanation, e.extraBenefit, e.source, e.createdAt)

  // selectedOptionIndex is the one nullable column, and a null binds as NULL.
  private fun __bindActiveQuizSession(s: SQLiteStatement, e: ActiveQuizSessionEntity) =
    s.bindAll(e.id, e.isInProgress, e.stageId, e.levelNumber, e.stageTitle, e.levelTitle, e.currentQuestionIndex, e.selectedOptionIndex,
      e.isAnswerSubmitted, e.isCorrect, e.timeRemainingSeconds, e.correctCountSoFar, e.totalQuestionsCount, e.lastUpdated)

  // Row readers, one per entity. Columns are looked up by name, so they work for any query that
  // selects the entity's columns, whatever their order. Booleans are stored as INTEGER 0 or 1.
  private fun SQLiteStatement.text(column: String): String = getText(getColumnIndexOrThrow(this, column))

  private fun SQLiteStatement.long(column: String): Long = getLong(getColumnIndexOrThrow(this, column))

  private fun SQLiteStatement.int(column: String): Int = long(column).toInt()

  private fun SQLiteStatement.bool(column: String): Boolean = int(column) != 0

  private fun __readStage(s: SQLiteStatement): StageEntity = StageEntity(
    id = s.text("id"), title = s.text("title"), description = s.text("description"), orderIndex = s.int("orderIndex"),
    iconName = s.text("iconName"), colorHex = s.text("colorHex"), isUnlockedByDefault = s.bool("isUnlockedByDefault"),
    minPassingScorePercent = s.int("minPassingScorePercent"),
  )

  private fun __readStageLevel(s: SQLiteStatement): StageLevelEntity = StageLevelEntity(
    id = s.int("id"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"), title = s.text("title"),
    description = s.text("description"), passingScorePercent = s.int("passingScorePercent"),
    timeLimitSeconds = s.int("timeLimitSeconds"), orderIndex = s.int("orderIndex"),
  )

  private fun __readQuestion(s: SQLiteStatement): QuestionEntity = QuestionEntity(
    id = s.int("id"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"), categoryId = s.text("categoryId"),
    type = __converters.toQuestionType(s.text("type")), questionText = s.text("questionText"), optionA = s.text("optionA"),
    optionB = s.text("optionB"), optionC = s.text("optionC"), optionD = s.text("optionD"),
    correctAnswerIndex = s.int("correctAnswerIndex"), explanation = s.text("explanation"), extraBenefit = s.text("extraBenefit"),
    source = s.text("source"), difficulty = s.text("difficulty"), orderIndex = s.int("orderIndex"),
  )

  private fun __readUserLevelProgress(s: SQLiteStatement): UserLevelProgressEntity = UserLevelProgressEntity(
    progressKey = s.text("progressKey"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"),
    isUnlocked = s.bool("isUnlocked"), isCompleted = s.bool("isCompleted"), bestScorePercent = s.int("bestScorePercent"),
    starsEarned = s.int("starsEarned"), lastAttemptTimestamp = s.long("lastAttemptTimestamp"),
  )

  private fun __readUserAnswer(s: SQLiteStatement): UserAnswerEntity = UserAnswerEntity(
    questionId = s.int("questionId"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"), isCorrect = s.bool("isCorrect"),
    selectedOptionIndex = s.int("selectedOptionIndex"), answeredAt = s.long("answeredAt"),
  )

  // selectedOptionIndex is the one nullable column, so a NULL reads back as null.
  private fun __readActiveQuizSession(s: SQLiteStatement): ActiveQuizSessionEntity = ActiveQuizSessionEntity(
    id = s.int("id"), isInProgress = s.bool("isInProgress"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"),
    stageTitle = s.text("stageTitle"), levelTitle = s.text("levelTitle"), currentQuestionIndex = s.int("currentQuestionIndex"),
    selectedOptionIndex = getColumnIndexOrThrow(s, "selectedOptionIndex").let { if (s.isNull(it)) null else s.getLong(it).toInt() },
    isAnswerSubmitted = s.bool("isAnswerSubmitted"), isCorrect = s.bool("isCorrect"), timeRemainingSeconds = s.int("timeRemainingSeconds"),
    correctCountSoFar = s.int("correctCountSoFar"), totalQuestionsCount = s.int("totalQuestionsCount"), lastUpdated = s.long("lastUpdated"),
  )

  private fun __readCategory(s: SQLiteStatement): CategoryEntity = CategoryEntity(
    id = s.text("id"), name = s.text("name"), description = s.text("description"), iconName = s.text("iconName"),
    totalQuestions = s.int("totalQuestions"), colorHex = s.text("colorHex"),
  )

  private fun __readBookmark(s: SQLiteStatement): BookmarkEntity = BookmarkEntity(
    questionId = s.int("questionId"), stageId = s.text("stageId"), categoryId = s.text("categoryId"),
    questionText = s.text("questionText"), explanation = s.text("explanation"), source = s.text("source"),
    savedTimestamp = s.long("savedTimestamp"),
  )

  private fun __readUserStats(s: SQLiteStatement): UserStatsEntity = UserStatsEntity(
    id = s.int("id"), totalAnswered = s.int("totalAnswered"), correctAnswers = s.int("correctAnswers"),
    wrongAnswers = s.int("wrongAnswers"), totalPoints = s.int("totalPoints"), totalStars = s.int("totalStars"),
    completedLevelsCount = s.int("completedLevelsCount"), completedStagesCount = s.int("completedStagesCount"),
    currentStreakDays = s.int("currentStreakDays"), lastActiveDateDateString = s.text("lastActiveDateDateString"),
  )

  private fun __readCustomQuestion(s: SQLiteStatement): CustomQuestionEntity = CustomQuestionEntity(
    id = s.int("id"), stageId = s.text("stageId"), levelNumber = s.int("levelNumber"), categoryId = s.text("categoryId"),
    questionText = s.text("questionText"), optionA = s.text("optionA"), optionB = s.text("optionB"), optionC = s.text("optionC"),
    optionD = s.text("optionD"), correctAnswerIndex = s.int("correctAnswerIndex"), explanation = s.text("explanation"),
    extraBenefit = s.text("extraBenefit"), source = s.text("source"), createdAt = s.long("createdAt"),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
