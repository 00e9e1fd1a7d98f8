/*
 * Describes a SQLite schema of ten quiz tables to Room and keeps the on-disk database in step with
 * it. The open delegate creates every table on a fresh database and drops them for a destructive
 * reset. On each open it compares each table's live shape, read back from SQLite, with the shape
 * listed here, and stops at the first mismatch. The invalidation tracker and clearAllTables name
 * the same ten tables, so a new table must be added to the creation, drop, validation, tracking
 * and clearing lists together. The single DAO is built lazily on first request and then shared.
 */
package com.example.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Concrete database class behind QuizDatabase; every override here is called by RoomDatabase
 * itself during open, migration, clearing or DAO lookup rather than by app code.
 */
class QuizDatabase_Impl : QuizDatabase() {
  /**
   * Built on the first quizDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still receive one shared instance bound to this
   * database.
   */
  private val _quizDao: Lazy<QuizDao> = lazy {
    QuizDao_Impl(this)
  }

  /**
   * Room calls this while setting up the database; the returned delegate bundles the creation,
   * drop, open, migration and validation callbacks defined below.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 4 and the two hash strings are handed to Room, which compares the first hash
    // with the one stored in room_master_table to detect a schema that changed without a version
    // bump. The INSERT at the end of createAllTables writes the same string, so the two must stay
    // identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "bf1cfcf3ab0456cb62ba836deda42413", "0a831d7ab5e958f6026b0b7889a9e417") {
      // Runs on a database that has no schema yet. IF NOT EXISTS turns each statement into a no-op
      // for a table already present, so a table left by an earlier partial run causes no error. No
      // table declares foreign keys or indices, so links such as stageId or questionId between
      // tables are plain values that SQLite does not enforce.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Keyed by a text id, so stage identifiers are chosen by whoever inserts them; booleans
        // such as isUnlockedByDefault are stored as INTEGER 0 or 1 here and in the other tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stages` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `iconName` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `isUnlockedByDefault` INTEGER NOT NULL, `minPassingScorePercent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted. The stage and level number are ordinary columns, so nothing stops two rows from
        // describing the same stage and level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stage_levels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `passingScorePercent` INTEGER NOT NULL, `timeLimitSeconds` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL)")
        // Answers are stored as four fixed option columns plus correctAnswerIndex, so every
        // question row carries exactly four option strings; no range check on the index exists in
        // this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `type` TEXT NOT NULL, `questionText` TEXT NOT NULL, `optionA` TEXT NOT NULL, `optionB` TEXT NOT NULL, `optionC` TEXT NOT NULL, `optionD` TEXT NOT NULL, `correctAnswerIndex` INTEGER NOT NULL, `explanation` TEXT NOT NULL, `extraBenefit` TEXT NOT NULL, `source` TEXT NOT NULL, `difficulty` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL)")
        // Keyed by the text progressKey alone; stageId and levelNumber are repeated as separate
        // columns, and no constraint checks that they agree with the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_level_progress` (`progressKey` TEXT NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `bestScorePercent` INTEGER NOT NULL, `starsEarned` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL, PRIMARY KEY(`progressKey`))")
        // questionId is the primary key, so the table holds at most one answer per question.
        // Writing a second answer for the same question conflicts with the existing row, and the
        // DAO's insert decides how that conflict resolves.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_answers` (`questionId` INTEGER NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `isCorrect` INTEGER NOT NULL, `selectedOptionIndex` INTEGER NOT NULL, `answeredAt` INTEGER NOT NULL, PRIMARY KEY(`questionId`))")
        // selectedOptionIndex is the only nullable column among the ten tables, letting a saved
        // session record that no option has been picked yet; id is an INTEGER PRIMARY KEY with no
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `active_quiz_session` (`id` INTEGER NOT NULL, `isInProgress` INTEGER NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `stageTitle` TEXT NOT NULL, `levelTitle` TEXT NOT NULL, `currentQuestionIndex` INTEGER NOT NULL, `selectedOptionIndex` INTEGER, `isAnswerSubmitted` INTEGER NOT NULL, `isCorrect` INTEGER NOT NULL, `timeRemainingSeconds` INTEGER NOT NULL, `correctCountSoFar` INTEGER NOT NULL, `totalQuestionsCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `iconName` TEXT NOT NULL, `totalQuestions` INTEGER NOT NULL, `colorHex` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by questionId, so a question can be bookmarked only once; the question text,
        // explanation and source are copied into the row rather than joined from questions.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`questionId` INTEGER NOT NULL, `stageId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `questionText` TEXT NOT NULL, `explanation` TEXT NOT NULL, `source` TEXT NOT NULL, `savedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`questionId`))")
        // Every counter is NOT NULL with no default, so each insert must supply all of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_stats` (`id` INTEGER NOT NULL, `totalAnswered` INTEGER NOT NULL, `correctAnswers` INTEGER NOT NULL, `wrongAnswers` INTEGER NOT NULL, `totalPoints` INTEGER NOT NULL, `totalStars` INTEGER NOT NULL, `completedLevelsCount` INTEGER NOT NULL, `completedStagesCount` INTEGER NOT NULL, `currentStreakDays` INTEGER NOT NULL, `lastActiveDateDateString` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Shares most columns with questions but has no type, difficulty or orderIndex, and adds
        // createdAt; code that reads both tables into one shape must fill those gaps itself.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stageId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `questionText` TEXT NOT NULL, `optionA` TEXT NOT NULL, `optionB` TEXT NOT NULL, `optionC` TEXT NOT NULL, `optionD` TEXT NOT NULL, `correctAnswerIndex` INTEGER NOT NULL, `explanation` TEXT NOT NULL, `extraBenefit` TEXT NOT NULL, `source` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Room's bookkeeping table; it is created after the entity tables, so the identity hash is
        // recorded only once they exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites any earlier row with the same id, so rerunning creation
        // still leaves one stored hash, matching the first hash given to the delegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf1cfcf3ab0456cb62ba836deda42413')")
      }

      // Removes the ten entity tables, for example when the database is reset instead of migrated.
      // room_master_table is kept, and the next createAllTables overwrites its hash. With no
      // foreign keys, the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `stages`")
        connection.execSQL("DROP TABLE IF EXISTS `stage_levels`")
        connection.execSQL("DROP TABLE IF EXISTS `questions`")
        connection.execSQL("DROP TABLE IF EXISTS `user_level_progress`")
        connection.execSQL("DROP TABLE IF EXISTS `user_answers`")
        connection.execSQL("DROP TABLE IF EXISTS `active_quiz_session`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `bookmarks`")
        connection.execSQL("DROP TABLE IF EXISTS `user_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_questions`")
      }

      // No seed data or extra setup runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration has finished.
      public override fun onOpen(connection: SQLiteConnection) {
        // Installs the change-tracking hooks on this connection; without it, observers of the
        // tables registered in createInvalidationTracker would never learn about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any full-text-search sync triggers before the migration steps alter the tables.
        dropFtsSyncTriggers(connection)
      }

      // Nothing extra runs after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the ten tables one by one, in the same order as createAllTables. For each table,
      // the expected columns go into a map, which is wrapped in a TableInfo with empty foreign-key
      // and index sets and compared with the TableInfo that read() builds from the live table. The
      // first table that differs ends the check with a failure naming the table, its entity class
      // and both descriptions; tables after it are not examined. Success is returned only when all
      // ten match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsStages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, whether NOT NULL, position in the primary key (1
        // for the single key column, 0 for the rest), default value and origin. Each entry must
        // agree with the CREATE statement, or a freshly created database would fail its own check.
        _columnsStages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("iconName", TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("colorHex", TableInfo.Column("colorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("isUnlockedByDefault", TableInfo.Column("isUnlockedByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStages.put("minPassingScorePercent", TableInfo.Column("minPassingScorePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that stages has no foreign keys or indices, matching its CREATE
        // statement.
        val _foreignKeysStages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStages: TableInfo = TableInfo("stages", _columnsStages, _foreignKeysStages, _indicesStages)
        // Reads the live table's columns, keys and indices from SQLite for comparison.
        val _existingStages: TableInfo = read(connection, "stages")
        // If, say, an existing stages table lacked minPassingScorePercent, its column map would
        // have seven entries against eight here, equals would be false, and the method would
        // return at this point.
        if (!_infoStages.equals(_existingStages)) {
          // trimMargin strips everything up to each leading bar and drops the blank first and last
          // lines, so the message starts with the table and entity names, followed by the expected
          // and found descriptions.
          return RoomOpenDelegate.ValidationResult(false, """
              |stages(com.example.data.local.StageEntity).
              | Expected:
              |${_infoStages}
              | Found:
              |${_existingStages}
              """.trimMargin())
        }
        // Same comparison for stage_levels; id is the sole key column, at position 1, matching its
        // INTEGER PRIMARY KEY AUTOINCREMENT declaration.
        val _columnsStageLevels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStageLevels.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("passingScorePercent", TableInfo.Column("passingScorePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("timeLimitSeconds", TableInfo.Column("timeLimitSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStageLevels.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStageLevels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStageLevels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStageLevels: TableInfo = TableInfo("stage_levels", _columnsStageLevels, _foreignKeysStageLevels, _indicesStageLevels)
        // A missing stage_levels table reads back with no columns, so it fails here rather than
        // later at query time.
        val _existingStageLevels: TableInfo = read(connection, "stage_levels")
        if (!_infoStageLevels.equals(_existingStageLevels)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |stage_levels(com.example.data.local.StageLevelEntity).
              | Expected:
              |${_infoStageLevels}
              | Found:
              |${_existingStageLevels}
              """.trimMargin())
        }
        // questions expects sixteen columns. Adding a field means updating this map and the CREATE
        // statement together; otherwise databases built by createAllTables would be rejected here.
        val _columnsQuestions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("questionText", TableInfo.Column("questionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("optionA", TableInfo.Column("optionA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("optionB", TableInfo.Column("optionB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("optionC", TableInfo.Column("optionC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("optionD", TableInfo.Column("optionD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("correctAnswerIndex", TableInfo.Column("correctAnswerIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("explanation", TableInfo.Column("explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("extraBenefit", TableInfo.Column("extraBenefit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("difficulty", TableInfo.Column("difficulty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestions.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestions: TableInfo = TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions)
        val _existingQuestions: TableInfo = read(connection, "questions")
        if (!_infoQuestions.equals(_existingQuestions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |questions(com.example.data.local.QuestionEntity).
              | Expected:
              |${_infoQuestions}
              | Found:
              |${_existingQuestions}
              """.trimMargin())
        }
        // The key column here is the text progressKey, so its type is TEXT, with key position 1.
        val _columnsUserLevelProgress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserLevelProgress.put("progressKey", TableInfo.Column("progressKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("isUnlocked", TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("bestScorePercent", TableInfo.Column("bestScorePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("starsEarned", TableInfo.Column("starsEarned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLevelProgress.put("lastAttemptTimestamp", TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLevelProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserLevelProgress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserLevelProgress: TableInfo = TableInfo("user_level_progress", _columnsUserLevelProgress, _foreignKeysUserLevelProgress, _indicesUserLevelProgress)
        val _existingUserLevelProgress: TableInfo = read(connection, "user_level_progress")
        if (!_infoUserLevelProgress.equals(_existingUserLevelProgress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_level_progress(com.example.data.local.UserLevelProgressEntity).
              | Expected:
              |${_infoUserLevelProgress}
              | Found:
              |${_existingUserLevelProgress}
              """.trimMargin())
        }
        // questionId doubles as the key, so the expected table has no separate id column.
        val _columnsUserAnswers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserAnswers.put("questionId", TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAnswers.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAnswers.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAnswers.put("isCorrect", TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAnswers.put("selectedOptionIndex", TableInfo.Column("selectedOptionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserAnswers.put("answeredAt", TableInfo.Column("answeredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserAnswers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserAnswers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserAnswers: TableInfo = TableInfo("user_answers", _columnsUserAnswers, _foreignKeysUserAnswers, _indicesUserAnswers)
        val _existingUserAnswers: TableInfo = read(connection, "user_answers")
        if (!_infoUserAnswers.equals(_existingUserAnswers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_answers(com.example.data.local.UserAnswerEntity).
              | Expected:
              |${_infoUserAnswers}
              | Found:
              |${_existingUserAnswers}
              """.trimMargin())
        }
        // Fourteen columns are expected for the saved session, all NOT NULL except
        // selectedOptionIndex.
        val _columnsActiveQuizSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsActiveQuizSession.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("isInProgress", TableInfo.Column("isInProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("stageTitle", TableInfo.Column("stageTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("levelTitle", TableInfo.Column("levelTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("currentQuestionIndex", TableInfo.Column("currentQuestionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here is the notNull flag, mirroring the missing NOT NULL in the CREATE statement;
        // setting it to true would make every existing database fail validation.
        _columnsActiveQuizSession.put("selectedOptionIndex", TableInfo.Column("selectedOptionIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("isAnswerSubmitted", TableInfo.Column("isAnswerSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("isCorrect", TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("timeRemainingSeconds", TableInfo.Column("timeRemainingSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("correctCountSoFar", TableInfo.Column("correctCountSoFar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("totalQuestionsCount", TableInfo.Column("totalQuestionsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveQuizSession.put("lastUpdated", TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActiveQuizSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesActiveQuizSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoActiveQuizSession: TableInfo = TableInfo("active_quiz_session", _columnsActiveQuizSession, _foreignKeysActiveQuizSession, _indicesActiveQuizSession)
        val _existingActiveQuizSession: TableInfo = read(connection, "active_quiz_session")
        if (!_infoActiveQuizSession.equals(_existingActiveQuizSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |active_quiz_session(com.example.data.local.ActiveQuizSessionEntity).
              | Expected:
              |${_infoActiveQuizSession}
              | Found:
              |${_existingActiveQuizSession}
              """.trimMargin())
        }
        // categories is keyed by a text id, like stages.
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("iconName", TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("totalQuestions", TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("colorHex", TableInfo.Column("colorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = read(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |categories(com.example.data.local.CategoryEntity).
              | Expected:
              |${_infoCategories}
              | Found:
              |${_existingCategories}
              """.trimMargin())
        }
        // bookmarks must match its CREATE statement, with questionId as the sole key.
        val _columnsBookmarks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBookmarks.put("questionId", TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("questionText", TableInfo.Column("questionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("explanation", TableInfo.Column("explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("savedTimestamp", TableInfo.Column("savedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmarks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmarks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmarks: TableInfo = TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks)
        val _existingBookmarks: TableInfo = read(connection, "bookmarks")
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |bookmarks(com.example.data.local.BookmarkEntity).
              | Expected:
              |${_infoBookmarks}
              | Found:
              |${_existingBookmarks}
              """.trimMargin())
        }
        // user_stats expects ten columns; lastActiveDateDateString is the only TEXT column among
        // them.
        val _columnsUserStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserStats.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("totalAnswered", TableInfo.Column("totalAnswered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("correctAnswers", TableInfo.Column("correctAnswers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("wrongAnswers", TableInfo.Column("wrongAnswers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("totalPoints", TableInfo.Column("totalPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("totalStars", TableInfo.Column("totalStars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("completedLevelsCount", TableInfo.Column("completedLevelsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("completedStagesCount", TableInfo.Column("completedStagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("currentStreakDays", TableInfo.Column("currentStreakDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserStats.put("lastActiveDateDateString", TableInfo.Column("lastActiveDateDateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserStats: TableInfo = TableInfo("user_stats", _columnsUserStats, _foreignKeysUserStats, _indicesUserStats)
        val _existingUserStats: TableInfo = read(connection, "user_stats")
        if (!_infoUserStats.equals(_existingUserStats)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_stats(com.example.data.local.UserStatsEntity).
              | Expected:
              |${_infoUserStats}
              | Found:
              |${_existingUserStats}
              """.trimMargin())
        }
        // custom_questions is the last table checked and expects fourteen columns, with id as the
        // sole key.
        val _columnsCustomQuestions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomQuestions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("stageId", TableInfo.Column("stageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("levelNumber", TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("questionText", TableInfo.Column("questionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("optionA", TableInfo.Column("optionA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("optionB", TableInfo.Column("optionB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("optionC", TableInfo.Column("optionC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("optionD", TableInfo.Column("optionD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("correctAnswerIndex", TableInfo.Column("correctAnswerIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("explanation", TableInfo.Column("explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("extraBenefit", TableInfo.Column("extraBenefit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomQuestions.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomQuestions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomQuestions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomQuestions: TableInfo = TableInfo("custom_questions", _columnsCustomQuestions, _foreignKeysCustomQuestions, _indicesCustomQuestions)
        val _existingCustomQuestions: TableInfo = read(connection, "custom_questions")
        if (!_infoCustomQuestions.equals(_existingCustomQuestions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |custom_questions(com.example.data.local.CustomQuestionEntity).
              | Expected:
              |${_infoCustomQuestions}
              | Found:
              |${_existingCustomQuestions}
              """.trimMargin())
        }
        // Reached only when all ten tables matched; no message is needed on success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The delegate is returned fresh from each call and holds no state of its own beyond the
    // version and hashes.
    return _openDelegate
  }

  /**
   * Tells Room which tables to watch for writes, so queries observing them can be rerun. The list
   * must name the same ten tables as createAllTables; a table left out would change without
   * notifying observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Both maps are empty, so no table is mapped to a shadow table and no view is registered as
    // depending on these tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "stages", "stage_levels", "questions", "user_level_progress", "user_answers", "active_quiz_session", "categories", "bookmarks", "user_stats", "custom_questions")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all ten tables while keeping the tables themselves and
    // room_master_table. The false argument says no table has foreign keys, which matches this
    // schema, so the deletes need no foreign-key handling.
    super.performClear(false, "stages", "stage_levels", "questions", "user_level_progress", "user_answers", "active_quiz_session", "categories", "bookmarks", "user_stats", "custom_questions")
  }

  /**
   * Maps QuizDao to the converter classes its implementation reports, letting Room check that each
   * converter it needs has been supplied to the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(QuizDao::class, QuizDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No automatic-migration specs are needed, so the set is returned empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are declared, so this list is empty and no upgrade from an earlier
   * version comes from it.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single shared DAO, creating it on the first call.
   */
  public override fun quizDao(): QuizDao = _quizDao.value
}
