package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Hand-written counterpart of what Room's compiler would generate for QuizDao, over the tables
 * created by QuizDatabase_Impl. Each entity has one statement reader shared by every query that
 * returns it. Suspend reads run read-only outside a transaction, suspend writes in a transaction,
 * and Flow queries re-run whenever one of the tables they read changes.
 */
class QuizDao_Impl(
  __db: RoomDatabase,
) : QuizDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfStageEntity: EntityInsertAdapter<StageEntity>

  private val __insertAdapterOfStageLevelEntity: EntityInsertAdapter<StageLevelEntity>

  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  private val __insertAdapterOfQuestionEntity: EntityInsertAdapter<QuestionEntity>

  private val __insertAdapterOfBookmarkEntity: EntityInsertAdapter<BookmarkEntity>

  private val __insertAdapterOfUserStatsEntity: EntityInsertAdapter<UserStatsEntity>

  private val __insertAdapterOfUserLevelProgressEntity: EntityInsertAdapter<UserLevelProgressEntity>

  private val __insertAdapterOfUserAnswerEntity: EntityInsertAdapter<UserAnswerEntity>

  private val __insertAdapterOfCustomQuestionEntity: EntityInsertAdapter<CustomQuestionEntity>

  private val __insertAdapterOfActiveQuizSessionEntity: EntityInsertAdapter<ActiveQuizSessionEntity>

  private val __deleteAdapterOfQuestionEntity: EntityDeleteOrUpdateAdapter<QuestionEntity>

  private val __deleteAdapterOfStageEntity: EntityDeleteOrUpdateAdapter<StageEntity>

  private val __deleteAdapterOfStageLevelEntity: EntityDeleteOrUpdateAdapter<StageLevelEntity>

  private val __deleteAdapterOfCustomQuestionEntity: EntityDeleteOrUpdateAdapter<CustomQuestionEntity>

  private val __updateAdapterOfStageLevelEntity: EntityDeleteOrUpdateAdapter<StageLevelEntity>

  private val __updateAdapterOfStageEntity: EntityDeleteOrUpdateAdapter<StageEntity>

  private val __updateAdapterOfQuestionEntity: EntityDeleteOrUpdateAdapter<QuestionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfStageEntity = object : EntityInsertAdapter<StageEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `stages` (`id`,`title`,`description`,`orderIndex`,`iconName`,`colorHex`,`isUnlockedByDefault`,`minPassingScorePercent`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StageEntity) {
        __bindStageEntity(statement, entity)
      }
    }
    // An id of 0 goes in as NULL through nullif, so SQLite assigns the next AUTOINCREMENT id, as
    // Room does for autoGenerate keys. The same holds for questions and custom_questions.
    this.__insertAdapterOfStageLevelEntity = object : EntityInsertAdapter<StageLevelEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `stage_levels` (`id`,`stageId`,`levelNumber`,`title`,`description`,`passingScorePercent`,`timeLimitSeconds`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StageLevelEntity) {
        __bindStageLevelEntity(statement, entity)
      }
    }
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `categories` (`id`,`name`,`description`,`iconName`,`totalQuestions`,`colorHex`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.iconName)
        statement.bindLong(5, entity.totalQuestions.toLong())
        statement.bindText(6, entity.colorHex)
      }
    }
    this.__insertAdapterOfQuestionEntity = object : EntityInsertAdapter<QuestionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `questions` (`id`,`stageId`,`levelNumber`,`categoryId`,`type`,`questionText`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswerIndex`,`explanation`,`extraBenefit`,`source`,`difficulty`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuestionEntity) {
        __bindQuestionEntity(statement, entity)
      }
    }
    this.__insertAdapterOfBookmarkEntity = object : EntityInsertAdapter<BookmarkEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bookmarks` (`questionId`,`stageId`,`categoryId`,`questionText`,`explanation`,`source`,`savedTimestamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
        statement.bindLong(1, entity.questionId.toLong())
        statement.bindText(2, entity.stageId)
        statement.bindText(3, entity.categoryId)
        statement.bindText(4, entity.questionText)
        statement.bindText(5, entity.explanation)
        statement.bindText(6, entity.source)
        statement.bindLong(7, entity.savedTimestamp)
      }
    }
    this.__insertAdapterOfUserStatsEntity = object : EntityInsertAdapter<UserStatsEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_stats` (`id`,`totalAnswered`,`correctAnswers`,`wrongAnswers`,`totalPoints`,`totalStars`,`completedLevelsCount`,`completedStagesCount`,`currentStreakDays`,`lastActiveDateDateString`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserStatsEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.totalAnswered.toLong())
        statement.bindLong(3, entity.correctAnswers.toLong())
        statement.bindLong(4, entity.wrongAnswers.toLong())
        statement.bindLong(5, entity.totalPoints.toLong())
        statement.bindLong(6, entity.totalStars.toLong())
        statement.bindLong(7, entity.completedLevelsCount.toLong())
        statement.bindLong(8, entity.completedStagesCount.toLong())
        statement.bindLong(9, entity.currentStreakDays.toLong())
        statement.bindText(10, entity.lastActiveDateDateString)
      }
    }
    this.__insertAdapterOfUserLevelProgressEntity = object : EntityInsertAdapter<UserLevelProgressEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_level_progress` (`progressKey`,`stageId`,`levelNumber`,`isUnlocked`,`isCompleted`,`bestScorePercent`,`starsEarned`,`lastAttemptTimestamp`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserLevelProgressEntity) {
        statement.bindText(1, entity.progressKey)
        statement.bindText(2, entity.stageId)
        statement.bindLong(3, entity.levelNumber.toLong())
        statement.bindLong(4, if (entity.isUnlocked) 1L else 0L)
        statement.bindLong(5, if (entity.isCompleted) 1L else 0L)
        statement.bindLong(6, entity.bestScorePercent.toLong())
        statement.bindLong(7, entity.starsEarned.toLong())
        statement.bindLong(8, entity.lastAttemptTimestamp)
      }
    }
    this.__insertAdapterOfUserAnswerEntity = object : EntityInsertAdapter<UserAnswerEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user_answers` (`questionId`,`stageId`,`levelNumber`,`isCorrect`,`selectedOptionIndex`,`answeredAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserAnswerEntity) {
        statement.bindLong(1, entity.questionId.toLong())
        statement.bindText(2, entity.stageId)
        statement.bindLong(3, entity.levelNumber.toLong())
        statement.bindLong(4, if (entity.isCorrect) 1L else 0L)
        statement.bindLong(5, entity.selectedOptionIndex.toLong())
        statement.bindLong(6, entity.answeredAt)
      }
    }
    this.__insertAdapterOfCustomQuestionEntity = object : EntityInsertAdapter<CustomQuestionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `custom_questions` (`id`,`stageId`,`levelNumber`,`categoryId`,`questionText`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswerIndex`,`explanation`,`extraBenefit`,`source`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomQuestionEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.stageId)
        statement.bindLong(3, entity.levelNumber.toLong())
        statement.bindText(4, entity.categoryId)
        statement.bindText(5, entity.questionText)
        statement.bindText(6, entity.optionA)
        statement.bindText(7, entity.optionB)
        statement.bindText(8, entity.optionC)
        statement.bindText(9, entity.optionD)
        statement.bindLong(10, entity.correctAnswerIndex.toLong())
        statement.bindText(11, entity.explanation)
        statement.bindText(12, entity.extraBenefit)
        statement.bindText(13, entity.source)
        statement.bindLong(14, entity.createdAt)
      }
    }
    // The session table is `active_quiz_session`, the name the schema creates.
    this.__insertAdapterOfActiveQuizSessionEntity = object : EntityInsertAdapter<ActiveQuizSessionEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `active_quiz_session` (`id`,`isInProgress`,`stageId`,`levelNumber`,`stageTitle`,`levelTitle`,`currentQuestionIndex`,`selectedOptionIndex`,`isAnswerSubmitted`,`isCorrect`,`timeRemainingSeconds`,`correctCountSoFar`,`totalQuestionsCount`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ActiveQuizSessionEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, if (entity.isInProgress) 1L else 0L)
        statement.bindText(3, entity.stageId)
        statement.bindLong(4, entity.levelNumber.toLong())
        statement.bindText(5, entity.stageTitle)
        statement.bindText(6, entity.levelTitle)
        statement.bindLong(7, entity.currentQuestionIndex.toLong())
        val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
        if (_tmpSelectedOptionIndex == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSelectedOptionIndex.toLong())
        }
        statement.bindLong(9, if (entity.isAnswerSubmitted) 1L else 0L)
        statement.bindLong(10, if (entity.isCorrect) 1L else 0L)
        statement.bindLong(11, entity.timeRemainingSeconds.toLong())
        statement.bindLong(12, entity.correctCountSoFar.toLong())
        statement.bindLong(13, entity.totalQuestionsCount.toLong())
        statement.bindLong(14, entity.lastUpdated)
      }
    }
    this.__deleteAdapterOfQuestionEntity = object : EntityDeleteOrUpdateAdapter<QuestionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `questions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuestionEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfStageEntity = object : EntityDeleteOrUpdateAdapter<StageEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `stages` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StageEntity) {
        statement.bindText(1, entity.id)
      }
    }
    this.__deleteAdapterOfStageLevelEntity = object : EntityDeleteOrUpdateAdapter<StageLevelEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `stage_levels` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StageLevelEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfCustomQuestionEntity = object : EntityDeleteOrUpdateAdapter<CustomQuestionEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `custom_questions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomQuestionEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Updates set every column from the entity and match the row by its primary key, bound once
    // more after the last column.
    this.__updateAdapterOfStageLevelEntity = object : EntityDeleteOrUpdateAdapter<StageLevelEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `stage_levels` SET `id` = ?,`stageId` = ?,`levelNumber` = ?,`title` = ?,`description` = ?,`passingScorePercent` = ?,`timeLimitSeconds` = ?,`orderIndex` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StageLevelEntity) {
        __bindStageLevelEntity(statement, entity)
        statement.bindLong(9, entity.id.toLong())
      }
    }
    this.__updateAdapterOfStageEntity = object : EntityDeleteOrUpdateAdapter<StageEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `stages` SET `id` = ?,`title` = ?,`description` = ?,`orderIndex` = ?,`iconName` = ?,`colorHex` = ?,`isUnlockedByDefault` = ?,`minPassingScorePercent` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StageEntity) {
        __bindStageEntity(statement, entity)
        statement.bindText(9, entity.id)
      }
    }
    this.__updateAdapterOfQuestionEntity = object : EntityDeleteOrUpdateAdapter<QuestionEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `questions` SET `id` = ?,`stageId` = ?,`levelNumber` = ?,`categoryId` = ?,`type` = ?,`questionText` = ?,`optionA` = ?,`optionB` = ?,`optionC` = ?,`optionD` = ?,`correctAnswerIndex` = ?,`explanation` = ?,`extraBenefit` = ?,`source` = ?,`difficulty` = ?,`orderIndex` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuestionEntity) {
        __bindQuestionEntity(statement, entity)
        statement.bindLong(17, entity.id.toLong())
      }
    }
  }

  public override fun getAllStages(): Flow<List<StageEntity>> {
    val _sql: String = "SELECT * FROM stages ORDER BY orderIndex ASC"
    return createFlow(__db, false, arrayOf("stages")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<StageEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getAllStagesList(): List<StageEntity> {
    val _sql: String = "SELECT * FROM stages ORDER BY orderIndex ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<StageEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun insertStages(stages: List<StageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStageEntity.insert(_connection, stages)
  }

  public override fun getLevelsForStage(stageId: String): Flow<List<StageLevelEntity>> {
    val _sql: String = "SELECT * FROM stage_levels WHERE stageId = ? ORDER BY levelNumber ASC"
    return createFlow(__db, false, arrayOf("stage_levels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        val _result: MutableList<StageLevelEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageLevelEntity(_stmt))
        }
        _result
      }
    }
  }

  public override fun getAllStageLevels(): Flow<List<StageLevelEntity>> {
    val _sql: String = "SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC"
    return createFlow(__db, false, arrayOf("stage_levels")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<StageLevelEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageLevelEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getAllStageLevelsList(): List<StageLevelEntity> {
    val _sql: String = "SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<StageLevelEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageLevelEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun insertStageLevels(levels: List<StageLevelEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStageLevelEntity.insert(_connection, levels)
  }

  public override suspend fun getLevelsForStageList(stageId: String): List<StageLevelEntity> {
    val _sql: String = "SELECT * FROM stage_levels WHERE stageId = ? ORDER BY levelNumber ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        val _result: MutableList<StageLevelEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readStageLevelEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getStageLevel(stageId: String, levelNumber: Int): StageLevelEntity? {
    val _sql: String = "SELECT * FROM stage_levels WHERE stageId = ? AND levelNumber = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        _stmt.bindLong(2, levelNumber.toLong())
        if (_stmt.step()) __readStageLevelEntity(_stmt) else null
      }
    }
  }

  public override suspend fun getQuestionsForStageLevel(stageId: String, levelNumber: Int): List<QuestionEntity> {
    val _sql: String = "SELECT * FROM questions WHERE stageId = ? AND levelNumber = ? ORDER BY orderIndex ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        _stmt.bindLong(2, levelNumber.toLong())
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getQuestionsForCategory(categoryId: String): List<QuestionEntity> {
    val _sql: String = "SELECT * FROM questions WHERE categoryId = ? ORDER BY orderIndex ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, categoryId)
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override fun getAllQuestionsFlow(): Flow<List<QuestionEntity>> {
    val _sql: String = "SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC"
    return createFlow(__db, false, arrayOf("questions")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getAllQuestionsList(): List<QuestionEntity> {
    val _sql: String = "SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun insertCategories(categories: List<CategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categories)
  }

  public override suspend fun updateStageLevel(level: StageLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfStageLevelEntity.handle(_connection, level)
  }

  public override suspend fun updateStage(stage: StageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfStageEntity.handle(_connection, stage)
  }

  public override suspend fun insertStageLevel(level: StageLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStageLevelEntity.insert(_connection, level)
  }

  public override suspend fun insertStage(stage: StageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStageEntity.insert(_connection, stage)
  }

  public override suspend fun deleteStageById(stageId: String) {
    val _sql: String = "DELETE FROM stages WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteStageLevelById(levelId: Int) {
    val _sql: String = "DELETE FROM stage_levels WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, levelId.toLong())
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteStageLevelsForStage(stageId: String) {
    val _sql: String = "DELETE FROM stage_levels WHERE stageId = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteQuestionsForStageLevel(stageId: String, levelNumber: Int) {
    val _sql: String = "DELETE FROM questions WHERE stageId = ? AND levelNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        _stmt.bindLong(2, levelNumber.toLong())
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteQuestion(question: QuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfQuestionEntity.handle(_connection, question)
  }

  public override suspend fun deleteQuestionById(id: Int) {
    val _sql: String = "DELETE FROM questions WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, id.toLong())
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteStage(stage: StageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStageEntity.handle(_connection, stage)
  }

  public override suspend fun deleteStageLevel(level: StageLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStageLevelEntity.handle(_connection, level)
  }

  public override suspend fun getQuestionsForStage(stageId: String): List<QuestionEntity> {
    val _sql: String = "SELECT * FROM questions WHERE stageId = ? ORDER BY levelNumber ASC, orderIndex ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getStageById(stageId: String): StageEntity? {
    val _sql: String = "SELECT * FROM stages WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        if (_stmt.step()) __readStageEntity(_stmt) else null
      }
    }
  }

  public override suspend fun getTotalQuestionsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM questions"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getTotalLevelsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM stage_levels"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getTotalStagesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM stages"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getTotalStarsSum(): Int? {
    val _sql: String = "SELECT SUM(starsEarned) FROM user_level_progress"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        // SUM over no rows is NULL, which reads back as null rather than 0.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      }
    }
  }

  public override suspend fun getAnsweredQuestionsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM user_answers WHERE selectedOptionIndex != -1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getCorrectAnswersCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM user_answers WHERE isCorrect = 1 AND selectedOptionIndex != -1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getWrongAnswersCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM user_answers WHERE isCorrect = 0"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override suspend fun getCompletedLevelsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM user_level_progress WHERE isCompleted = 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }
  }

  public override fun searchQuestions(query: String): Flow<List<QuestionEntity>> {
    val _sql: String = "SELECT * FROM questions WHERE questionText LIKE ? OR optionA LIKE ? OR optionB LIKE ? OR optionC LIKE ? OR optionD LIKE ? ORDER BY categoryId ASC"
    return createFlow(__db, false, arrayOf("questions")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        // :query appears five times, and each occurrence is its own placeholder.
        for (_argIndex in 1..5) {
          _stmt.bindText(_argIndex, query)
        }
        val _result: MutableList<QuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun insertQuestions(questions: List<QuestionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfQuestionEntity.insert(_connection, questions)
  }

  public override suspend fun insertQuestion(question: QuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfQuestionEntity.insert(_connection, question)
  }

  public override suspend fun updateQuestion(question: QuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfQuestionEntity.handle(_connection, question)
  }

  public override suspend fun addBookmark(bookmark: BookmarkEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookmarkEntity.insert(_connection, bookmark)
  }

  public override suspend fun removeBookmark(questionId: Int) {
    val _sql: String = "DELETE FROM bookmarks WHERE questionId = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, questionId.toLong())
        _stmt.step()
      }
    }
  }

  public override fun isBookmarked(questionId: Int): Flow<Boolean> {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM bookmarks WHERE questionId = ?)"
    return createFlow(__db, false, arrayOf("bookmarks")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, questionId.toLong())
        if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      }
    }
  }

  public override fun getAllBookmarks(): Flow<List<BookmarkEntity>> {
    val _sql: String = "SELECT * FROM bookmarks"
    return createFlow(__db, false, arrayOf("bookmarks")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<BookmarkEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readBookmarkEntity(_stmt))
        }
        _result
      }
    }
  }

  public override fun getUserStats(): Flow<UserStatsEntity?> {
    val _sql: String = "SELECT * FROM user_stats WHERE id = 1"
    return createFlow(__db, false, arrayOf("user_stats")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) __readUserStatsEntity(_stmt) else null
      }
    }
  }

  public override suspend fun getUserStatsDirect(): UserStatsEntity? {
    val _sql: String = "SELECT * FROM user_stats WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) __readUserStatsEntity(_stmt) else null
      }
    }
  }

  public override suspend fun saveUserStats(stats: UserStatsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserStatsEntity.insert(_connection, stats)
  }

  public override fun getAllUserLevelProgress(): Flow<List<UserLevelProgressEntity>> {
    val _sql: String = "SELECT * FROM user_level_progress"
    return createFlow(__db, false, arrayOf("user_level_progress")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<UserLevelProgressEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserLevelProgressEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getAllUserLevelProgressList(): List<UserLevelProgressEntity> {
    val _sql: String = "SELECT * FROM user_level_progress"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<UserLevelProgressEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserLevelProgressEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun saveUserLevelProgressList(progressList: List<UserLevelProgressEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserLevelProgressEntity.insert(_connection, progressList)
  }

  public override suspend fun getUserProgressForKey(progressKey: String): UserLevelProgressEntity? {
    val _sql: String = "SELECT * FROM user_level_progress WHERE progressKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, progressKey)
        if (_stmt.step()) __readUserLevelProgressEntity(_stmt) else null
      }
    }
  }

  public override suspend fun saveUserLevelProgress(progress: UserLevelProgressEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserLevelProgressEntity.insert(_connection, progress)
  }

  public override fun getUserProgressForStage(stageId: String): Flow<List<UserLevelProgressEntity>> {
    val _sql: String = "SELECT * FROM user_level_progress WHERE stageId = ? ORDER BY levelNumber ASC"
    return createFlow(__db, false, arrayOf("user_level_progress")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        val _result: MutableList<UserLevelProgressEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserLevelProgressEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getUserProgressForStageList(stageId: String): List<UserLevelProgressEntity> {
    val _sql: String = "SELECT * FROM user_level_progress WHERE stageId = ? ORDER BY levelNumber ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, stageId)
        val _result: MutableList<UserLevelProgressEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserLevelProgressEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun deleteUserLevelProgressAll() {
    val _sql: String = "DELETE FROM user_level_progress"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteUserAnswersAll() {
    val _sql: String = "DELETE FROM user_answers"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override suspend fun insertUserAnswer(userAnswer: UserAnswerEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserAnswerEntity.insert(_connection, userAnswer)
  }

  public override suspend fun getUserAnswerForQuestion(questionId: Int): UserAnswerEntity? {
    val _sql: String = "SELECT * FROM user_answers WHERE questionId = ? ORDER BY answeredAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindLong(1, questionId.toLong())
        if (_stmt.step()) __readUserAnswerEntity(_stmt) else null
      }
    }
  }

  public override suspend fun getAllUserAnswersList(): List<UserAnswerEntity> {
    val _sql: String = "SELECT * FROM user_answers"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<UserAnswerEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserAnswerEntity(_stmt))
        }
        _result
      }
    }
  }

  public override fun getAllUserAnswersFlow(): Flow<List<UserAnswerEntity>> {
    val _sql: String = "SELECT * FROM user_answers"
    return createFlow(__db, false, arrayOf("user_answers")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<UserAnswerEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readUserAnswerEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun insertCustomQuestion(question: CustomQuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomQuestionEntity.insert(_connection, question)
  }

  public override suspend fun deleteCustomQuestion(question: CustomQuestionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCustomQuestionEntity.handle(_connection, question)
  }

  public override fun getAllCustomQuestions(): Flow<List<CustomQuestionEntity>> {
    val _sql: String = "SELECT * FROM custom_questions ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("custom_questions")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<CustomQuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readCustomQuestionEntity(_stmt))
        }
        _result
      }
    }
  }

  public override fun getAllCategories(): Flow<List<CategoryEntity>> {
    val _sql: String = "SELECT * FROM categories ORDER BY rowid ASC"
    return createFlow(__db, false, arrayOf("categories")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<CategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readCategoryEntity(_stmt))
        }
        _result
      }
    }
  }

  public override suspend fun getActiveSession(): ActiveQuizSessionEntity? {
    val _sql: String = "SELECT * FROM active_quiz_session WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) __readActiveQuizSessionEntity(_stmt) else null
      }
    }
  }

  public override fun getActiveSessionFlow(): Flow<ActiveQuizSessionEntity?> {
    val _sql: String = "SELECT * FROM active_quiz_session WHERE id = 1"
    return createFlow(__db, false, arrayOf("active_quiz_session")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        if (_stmt.step()) __readActiveQuizSessionEntity(_stmt) else null
      }
    }
  }

  public override suspend fun saveActiveSession(session: ActiveQuizSessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActiveQuizSessionEntity.insert(_connection, session)
  }

  public override suspend fun clearActiveSession() {
    val _sql: String = "DELETE FROM active_quiz_session"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  // Column binders shared by an entity's insert and update adapters. For the AUTOINCREMENT
  // tables the id is bound as is, and the insert SQL wraps it in nullif(?, 0).
  private fun __bindStageEntity(statement: SQLiteStatement, entity: StageEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.description)
    statement.bindLong(4, entity.orderIndex.toLong())
    statement.bindText(5, entity.iconName)
    statement.bindText(6, entity.colorHex)
    statement.bindLong(7, if (entity.isUnlockedByDefault) 1L else 0L)
    statement.bindLong(8, entity.minPassingScorePercent.toLong())
  }

  private fun __bindStageLevelEntity(statement: SQLiteStatement, entity: StageLevelEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.stageId)
    statement.bindLong(3, entity.levelNumber.toLong())
    statement.bindText(4, entity.title)
    statement.bindText(5, entity.description)
    statement.bindLong(6, entity.passingScorePercent.toLong())
    statement.bindLong(7, entity.timeLimitSeconds.toLong())
    statement.bindLong(8, entity.orderIndex.toLong())
  }

  private fun __bindQuestionEntity(statement: SQLiteStatement, entity: QuestionEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.stageId)
    statement.bindLong(3, entity.levelNumber.toLong())
    statement.bindText(4, entity.categoryId)
    statement.bindText(5, __converters.fromQuestionType(entity.type))
    statement.bindText(6, entity.questionText)
    statement.bindText(7, entity.optionA)
    statement.bindText(8, entity.optionB)
    statement.bindText(9, entity.optionC)
    statement.bindText(10, entity.optionD)
    statement.bindLong(11, entity.correctAnswerIndex.toLong())
    statement.bindText(12, entity.explanation)
    statement.bindText(13, entity.extraBenefit)
    statement.bindText(14, entity.source)
    statement.bindText(15, entity.difficulty)
    statement.bindLong(16, entity.orderIndex.toLong())
  }

  // Row readers, one per entity. Columns are looked up by name, so they work for any query that
  // selects the entity's columns, whatever their order. Booleans are stored as INTEGER 0 or 1.
  private fun __readStageEntity(statement: SQLiteStatement): StageEntity = StageEntity(
    id = statement.getText(getColumnIndexOrThrow(statement, "id")),
    title = statement.getText(getColumnIndexOrThrow(statement, "title")),
    description = statement.getText(getColumnIndexOrThrow(statement, "description")),
    orderIndex = statement.getLong(getColumnIndexOrThrow(statement, "orderIndex")).toInt(),
    iconName = statement.getText(getColumnIndexOrThrow(statement, "iconName")),
    colorHex = statement.getText(getColumnIndexOrThrow(statement, "colorHex")),
    isUnlockedByDefault = statement.getLong(getColumnIndexOrThrow(statement, "isUnlockedByDefault")).toInt() != 0,
    minPassingScorePercent = statement.getLong(getColumnIndexOrThrow(statement, "minPassingScorePercent")).toInt(),
  )

  private fun __readStageLevelEntity(statement: SQLiteStatement): StageLevelEntity = StageLevelEntity(
    id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
    title = statement.getText(getColumnIndexOrThrow(statement, "title")),
    description = statement.getText(getColumnIndexOrThrow(statement, "description")),
    passingScorePercent = statement.getLong(getColumnIndexOrThrow(statement, "passingScorePercent")).toInt(),
    timeLimitSeconds = statement.getLong(getColumnIndexOrThrow(statement, "timeLimitSeconds")).toInt(),
    orderIndex = statement.getLong(getColumnIndexOrThrow(statement, "orderIndex")).toInt(),
  )

  private fun __readQuestionEntity(statement: SQLiteStatement): QuestionEntity = QuestionEntity(
    id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
    categoryId = statement.getText(getColumnIndexOrThrow(statement, "categoryId")),
    type = __converters.toQuestionType(statement.getText(getColumnIndexOrThrow(statement, "type"))),
    questionText = statement.getText(getColumnIndexOrThrow(statement, "questionText")),
    optionA = statement.getText(getColumnIndexOrThrow(statement, "optionA")),
    optionB = statement.getText(getColumnIndexOrThrow(statement, "optionB")),
    optionC = statement.getText(getColumnIndexOrThrow(statement, "optionC")),
    optionD = statement.getText(getColumnIndexOrThrow(statement, "optionD")),
    correctAnswerIndex = statement.getLong(getColumnIndexOrThrow(statement, "correctAnswerIndex")).toInt(),
    explanation = statement.getText(getColumnIndexOrThrow(statement, "explanation")),
    extraBenefit = statement.getText(getColumnIndexOrThrow(statement, "extraBenefit")),
    source = statement.getText(getColumnIndexOrThrow(statement, "source")),
    difficulty = statement.getText(getColumnIndexOrThrow(statement, "difficulty")),
    orderIndex = statement.getLong(getColumnIndexOrThrow(statement, "orderIndex")).toInt(),
  )

  private fun __readUserLevelProgressEntity(statement: SQLiteStatement): UserLevelProgressEntity = UserLevelProgressEntity(
    progressKey = statement.getText(getColumnIndexOrThrow(statement, "progressKey")),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
    isUnlocked = statement.getLong(getColumnIndexOrThrow(statement, "isUnlocked")).toInt() != 0,
    isCompleted = statement.getLong(getColumnIndexOrThrow(statement, "isCompleted")).toInt() != 0,
    bestScorePercent = statement.getLong(getColumnIndexOrThrow(statement, "bestScorePercent")).toInt(),
    starsEarned = statement.getLong(getColumnIndexOrThrow(statement, "starsEarned")).toInt(),
    lastAttemptTimestamp = statement.getLong(getColumnIndexOrThrow(statement, "lastAttemptTimestamp")),
  )

  private fun __readUserAnswerEntity(statement: SQLiteStatement): UserAnswerEntity = UserAnswerEntity(
    questionId = statement.getLong(getColumnIndexOrThrow(statement, "questionId")).toInt(),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
    isCorrect = statement.getLong(getColumnIndexOrThrow(statement, "isCorrect")).toInt() != 0,
    selectedOptionIndex = statement.getLong(getColumnIndexOrThrow(statement, "selectedOptionIndex")).toInt(),
    answeredAt = statement.getLong(getColumnIndexOrThrow(statement, "answeredAt")),
  )

  private fun __readActiveQuizSessionEntity(statement: SQLiteStatement): ActiveQuizSessionEntity {
    // selectedOptionIndex is the one nullable column, so a NULL reads back as null.
    val _columnIndexOfSelectedOptionIndex: Int = getColumnIndexOrThrow(statement, "selectedOptionIndex")
    return ActiveQuizSessionEntity(
      id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
      isInProgress = statement.getLong(getColumnIndexOrThrow(statement, "isInProgress")).toInt() != 0,
      stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
      levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
      stageTitle = statement.getText(getColumnIndexOrThrow(statement, "stageTitle")),
      levelTitle = statement.getText(getColumnIndexOrThrow(statement, "levelTitle")),
      currentQuestionIndex = statement.getLong(getColumnIndexOrThrow(statement, "currentQuestionIndex")).toInt(),
      selectedOptionIndex = if (statement.isNull(_columnIndexOfSelectedOptionIndex)) null else statement.getLong(_columnIndexOfSelectedOptionIndex).toInt(),
      isAnswerSubmitted = statement.getLong(getColumnIndexOrThrow(statement, "isAnswerSubmitted")).toInt() != 0,
      isCorrect = statement.getLong(getColumnIndexOrThrow(statement, "isCorrect")).toInt() != 0,
      timeRemainingSeconds = statement.getLong(getColumnIndexOrThrow(statement, "timeRemainingSeconds")).toInt(),
      correctCountSoFar = statement.getLong(getColumnIndexOrThrow(statement, "correctCountSoFar")).toInt(),
      totalQuestionsCount = statement.getLong(getColumnIndexOrThrow(statement, "totalQuestionsCount")).toInt(),
      lastUpdated = statement.getLong(getColumnIndexOrThrow(statement, "lastUpdated")),
    )
  }

  private fun __readCategoryEntity(statement: SQLiteStatement): CategoryEntity = CategoryEntity(
    id = statement.getText(getColumnIndexOrThrow(statement, "id")),
    name = statement.getText(getColumnIndexOrThrow(statement, "name")),
    description = statement.getText(getColumnIndexOrThrow(statement, "description")),
    iconName = statement.getText(getColumnIndexOrThrow(statement, "iconName")),
    totalQuestions = statement.getLong(getColumnIndexOrThrow(statement, "totalQuestions")).toInt(),
    colorHex = statement.getText(getColumnIndexOrThrow(statement, "colorHex")),
  )

  private fun __readBookmarkEntity(statement: SQLiteStatement): BookmarkEntity = BookmarkEntity(
    questionId = statement.getLong(getColumnIndexOrThrow(statement, "questionId")).toInt(),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    categoryId = statement.getText(getColumnIndexOrThrow(statement, "categoryId")),
    questionText = statement.getText(getColumnIndexOrThrow(statement, "questionText")),
    explanation = statement.getText(getColumnIndexOrThrow(statement, "explanation")),
    source = statement.getText(getColumnIndexOrThrow(statement, "source")),
    savedTimestamp = statement.getLong(getColumnIndexOrThrow(statement, "savedTimestamp")),
  )

  private fun __readUserStatsEntity(statement: SQLiteStatement): UserStatsEntity = UserStatsEntity(
    id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
    totalAnswered = statement.getLong(getColumnIndexOrThrow(statement, "totalAnswered")).toInt(),
    correctAnswers = statement.getLong(getColumnIndexOrThrow(statement, "correctAnswers")).toInt(),
    wrongAnswers = statement.getLong(getColumnIndexOrThrow(statement, "wrongAnswers")).toInt(),
    totalPoints = statement.getLong(getColumnIndexOrThrow(statement, "totalPoints")).toInt(),
    totalStars = statement.getLong(getColumnIndexOrThrow(statement, "totalStars")).toInt(),
    completedLevelsCount = statement.getLong(getColumnIndexOrThrow(statement, "completedLevelsCount")).toInt(),
    completedStagesCount = statement.getLong(getColumnIndexOrThrow(statement, "completedStagesCount")).toInt(),
    currentStreakDays = statement.getLong(getColumnIndexOrThrow(statement, "currentStreakDays")).toInt(),
    lastActiveDateDateString = statement.getText(getColumnIndexOrThrow(statement, "lastActiveDateDateString")),
  )

  private fun __readCustomQuestionEntity(statement: SQLiteStatement): CustomQuestionEntity = CustomQuestionEntity(
    id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
    stageId = statement.getText(getColumnIndexOrThrow(statement, "stageId")),
    levelNumber = statement.getLong(getColumnIndexOrThrow(statement, "levelNumber")).toInt(),
    categoryId = statement.getText(getColumnIndexOrThrow(statement, "categoryId")),
    questionText = statement.getText(getColumnIndexOrThrow(statement, "questionText")),
    optionA = statement.getText(getColumnIndexOrThrow(statement, "optionA")),
    optionB = statement.getText(getColumnIndexOrThrow(statement, "optionB")),
    optionC = statement.getText(getColumnIndexOrThrow(statement, "optionC")),
    optionD = statement.getText(getColumnIndexOrThrow(statement, "optionD")),
    correctAnswerIndex = statement.getLong(getColumnIndexOrThrow(statement, "correctAnswerIndex")).toInt(),
    explanation = statement.getText(getColumnIndexOrThrow(statement, "explanation")),
    extraBenefit = statement.getText(getColumnIndexOrThrow(statement, "extraBenefit")),
    source = statement.getText(getColumnIndexOrThrow(statement, "source")),
    createdAt = statement.getLong(getColumnIndexOrThrow(statement, "createdAt")),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
