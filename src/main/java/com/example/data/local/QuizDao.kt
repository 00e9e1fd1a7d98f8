/*
 * Room data access for the quiz: stages, their levels, questions, categories, bookmarks, custom
 * questions, user answers, per-level progress, the stats row and the saved in-progress quiz. Many
 * reads come in pairs: a Flow that Room re-emits whenever the queried table changes, and a suspend
 * List for a one-time snapshot. Every @Insert here uses REPLACE, so writing a row whose primary
 * key already exists overwrites that row. Stats and the active session are read only at id 1.
 * resetAllUserProgressData chains the generated deletes and inserts to return progress to its
 * starting state.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface QuizDao {
    /**
     * Emits the full ordered list again after every change to stages; getAllStagesList below is
     * the one-time snapshot of the same query.
     */
    @Query("SELECT * FROM stages ORDER BY orderIndex ASC")
    fun getAllStages(): Flow<List<StageEntity>>

    @Query("SELECT * FROM stages ORDER BY orderIndex ASC")
    suspend fun getAllStagesList(): List<StageEntity>

    /**
     * With REPLACE, SQLite deletes any existing row that has the same key and then inserts the new
     * one, so re-seeding overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStages(stages: List<StageEntity>)

    @Query("SELECT * FROM stage_levels WHERE stageId = :stageId ORDER BY levelNumber ASC")
    fun getLevelsForStage(stageId: String): Flow<List<StageLevelEntity>>

    /**
     * stageId is sorted as a string, so "stage_10" sorts before "stage_2". Levels are ordered
     * numerically only within one stage.
     */
    @Query("SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC")
    fun getAllStageLevels(): Flow<List<StageLevelEntity>>

    @Query("SELECT * FROM stage_levels ORDER BY stageId ASC, levelNumber ASC")
    suspend fun getAllStageLevelsList(): List<StageLevelEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStageLevels(levels: List<StageLevelEntity>)

    @Query("SELECT * FROM stage_levels WHERE stageId = :stageId ORDER BY levelNumber ASC")
    suspend fun getLevelsForStageList(stageId: String): List<StageLevelEntity>

    /**
     * Returns null when no level matches the pair; LIMIT 1 picks the first row if more than one
     * matches.
     */
    @Query("SELECT * FROM stage_levels WHERE stageId = :stageId AND levelNumber = :levelNumber LIMIT 1")
    suspend fun getStageLevel(stageId: String, levelNumber: Int): StageLevelEntity?

    @Query("SELECT * FROM questions WHERE stageId = :stageId AND levelNumber = :levelNumber ORDER BY orderIndex ASC, id ASC")
    suspend fun getQuestionsForStageLevel(stageId: String, levelNumber: Int): List<QuestionEntity>

    /**
     * orderIndex defaults to 0, so the id tiebreak puts questions that share an orderIndex in
     * insertion order.
     */
    @Query("SELECT * FROM questions WHERE categoryId = :categoryId ORDER BY orderIndex ASC, id ASC")
    suspend fun getQuestionsForCategory(categoryId: String): List<QuestionEntity>

    @Query("SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC")
    fun getAllQuestionsFlow(): Flow<List<QuestionEntity>>

    @Query("SELECT * FROM questions ORDER BY categoryId ASC, levelNumber ASC, orderIndex ASC, id ASC")
    suspend fun getAllQuestionsList(): List<QuestionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryEntity>)

    @Update
    suspend fun updateStageLevel(level: StageLevelEntity)

    @Update
    suspend fun updateStage(stage: StageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStageLevel(level: StageLevelEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStage(stage: StageEntity)

    /**
     * This statement names only the stages table. deleteStageLevelsForStage and
     * deleteQuestionsForStageLevel clear the matching rows in the other tables.
     */
    @Query("DELETE FROM stages WHERE id = :stageId")
    suspend fun deleteStageById(stageId: String)

    @Query("DELETE FROM stage_levels WHERE id = :levelId")
    suspend fun deleteStageLevelById(levelId: Int)

    @Query("DELETE FROM stage_levels WHERE stageId = :stageId")
    suspend fun deleteStageLevelsForStage(stageId: String)

    /**
     * Removes every question filed under this stage and level at once, whatever its category.
     */
    @Query("DELETE FROM questions WHERE stageId = :stageId AND levelNumber = :levelNumber")
    suspend fun deleteQuestionsForStageLevel(stageId: String, levelNumber: Int)

    @Delete
    suspend fun deleteQuestion(question: QuestionEntity)

    @Query("DELETE FROM questions WHERE id = :id")
    suspend fun deleteQuestionById(id: Int)

    @Delete
    suspend fun deleteStage(stage: StageEntity)

    @Delete
    suspend fun deleteStageLevel(level: StageLevelEntity)

    @Query("SELECT * FROM questions WHERE stageId = :stageId ORDER BY levelNumber ASC, orderIndex ASC, id ASC")
    suspend fun getQuestionsForStage(stageId: String): List<QuestionEntity>

    @Query("SELECT * FROM stages WHERE id = :stageId LIMIT 1")
    suspend fun getStageById(stageId: String): StageEntity?

    @Query("SELECT COUNT(*) FROM questions")
    suspend fun getTotalQuestionsCount(): Int

    @Query("SELECT COUNT(*) FROM stage_levels")
    suspend fun getTotalLevelsCount(): Int

    @Query("SELECT COUNT(*) FROM stages")
    suspend fun getTotalStagesCount(): Int

    /**
     * SQL SUM over zero rows is NULL, so this returns null rather than 0 while user_level_progress
     * is empty.
     */
    @Query("SELECT SUM(starsEarned) FROM user_level_progress")
    suspend fun getTotalStarsSum(): Int?

    @Query("SELECT COUNT(*) FROM user_answers WHERE selectedOptionIndex != -1")
    suspend fun getAnsweredQuestionsCount(): Int

    /**
     * A selectedOptionIndex of -1 marks a row with no selection, and such rows are left out of
     * both the answered and correct counts.
     */
    @Query("SELECT COUNT(*) FROM user_answers WHERE isCorrect = 1 AND selectedOptionIndex != -1")
    suspend fun getCorrectAnswersCount(): Int

    @Query("SELECT COUNT(*) FROM user_answers WHERE isCorrect = 0")
    suspend fun getWrongAnswersCount(): Int

    @Query("SELECT COUNT(*) FROM user_level_progress WHERE isCompleted = 1")
    suspend fun getCompletedLevelsCount(): Int

    /**
     * The same bound value is used in all five LIKE tests, and it is not wrapped in wildcards. A
     * caller must pass "%word%" for a substring match; plain "word" matches only whole fields.
     * SQLite LIKE ignores case only for ASCII letters.
     */
    @Query("SELECT * FROM questions WHERE questionText LIKE :query OR optionA LIKE :query OR optionB LIKE :query OR optionC LIKE :query OR optionD LIKE :query ORDER BY categoryId ASC")
    fun searchQuestions(query: String): Flow<List<QuestionEntity>>

    /**
     * A question with id 0 gets a new generated id, while one with an existing id replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<QuestionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestion(question: QuestionEntity)

    @Update
    suspend fun updateQuestion(question: QuestionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBookmark(bookmark: BookmarkEntity)

    /**
     * Deletes every bookmark row with this questionId, and does nothing if there is none.
     */
    @Query("DELETE FROM bookmarks WHERE questionId = :questionId")
    suspend fun removeBookmark(questionId: Int)

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true. The Flow re-emits whenever the
     * bookmarks table changes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE questionId = :questionId)")
    fun isBookmarked(questionId: Int): Flow<Boolean>

    @Query("SELECT * FROM bookmarks")
    fun getAllBookmarks(): Flow<List<BookmarkEntity>>

    /**
     * Emits null until a row with id 1 has been saved, for example before the first
     * resetAllUserProgressData.
     */
    @Query("SELECT * FROM user_stats WHERE id = 1")
    fun getUserStats(): Flow<UserStatsEntity?>

    @Query("SELECT * FROM user_stats WHERE id = 1")
    suspend fun getUserStatsDirect(): UserStatsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserStats(stats: UserStatsEntity)

    @Query("SELECT * FROM user_level_progress")
    fun getAllUserLevelProgress(): Flow<List<UserLevelProgressEntity>>

    @Query("SELECT * FROM user_level_progress")
    suspend fun getAllUserLevelProgressList(): List<UserLevelProgressEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserLevelProgressList(progressList: List<UserLevelProgressEntity>)

    /**
     * Looks a row up by its progressKey string, of the same form the reset seeds as "stage_1_1";
     * returns null when absent.
     */
    @Query("SELECT * FROM user_level_progress WHERE progressKey = :progressKey LIMIT 1")
    suspend fun getUserProgressForKey(progressKey: String): UserLevelProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserLevelProgress(progress: UserLevelProgressEntity)

    @Query("SELECT * FROM user_level_progress WHERE stageId = :stageId ORDER BY levelNumber ASC")
    fun getUserProgressForStage(stageId: String): Flow<List<UserLevelProgressEntity>>

    @Query("SELECT * FROM user_level_progress WHERE stageId = :stageId ORDER BY levelNumber ASC")
    suspend fun getUserProgressForStageList(stageId: String): List<UserLevelProgressEntity>

    @Query("DELETE FROM user_level_progress")
    suspend fun deleteUserLevelProgressAll()

    @Query("DELETE FROM user_answers")
    suspend fun deleteUserAnswersAll()

    // Wipes all progress, resets the stats row and unlocks the first level again
    suspend fun resetAllUserProgressData() {
        // All deletes run before the seeding writes so that the fresh stage_1_1 row is not wiped
        // right after it is written.
        deleteUserLevelProgressAll()
        deleteUserAnswersAll()
        clearActiveSession()
        // The arguments are positional in UserStatsEntity's constructor order, so reordering that
        // class's fields changes what is written here. Id 1 makes this the row that getUserStats
        // reads, and REPLACE overwrites any earlier one.
        saveUserStats(UserStatsEntity(1, 0, 0, 0, 0, 0, 0, 0, 1, ""))
        // The arguments are positional in UserLevelProgressEntity's constructor order; the key,
        // stage and level are the first three.
        saveUserLevelProgress(UserLevelProgressEntity("stage_1_1", "stage_1", 1, true, false, 0, 0))
    }

    /**
     * REPLACE means a second answer with the same key overwrites the stored one instead of adding
     * a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserAnswer(userAnswer: UserAnswerEntity)

    /**
     * A question keeps one stored answer, its latest, since user_answers is keyed on questionId;
     * null if there is none.
     */
    @Query("SELECT * FROM user_answers WHERE questionId = :questionId ORDER BY answeredAt DESC LIMIT 1")
    suspend fun getUserAnswerForQuestion(questionId: Int): UserAnswerEntity?

    @Query("SELECT * FROM user_answers")
    suspend fun getAllUserAnswersList(): List<UserAnswerEntity>

    /**
     * Re-emits the full answer list on every change to user_answers.
     */
    @Query("SELECT * FROM user_answers")
    fun getAllUserAnswersFlow(): Flow<List<UserAnswerEntity>>

    // Custom Questions queries
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomQuestion(question: CustomQuestionEntity)

    @Delete
    suspend fun deleteCustomQuestion(question: CustomQuestionEntity)

    /**
     * Highest id first, so with generated ids the most recently added custom questions lead.
     */
    @Query("SELECT * FROM custom_questions ORDER BY id DESC")
    fun getAllCustomQuestions(): Flow<List<CustomQuestionEntity>>

    // Category queries, in the order they were seeded
    @Query("SELECT * FROM categories ORDER BY rowid ASC")
    fun getAllCategories(): Flow<List<CategoryEntity>>

    /**
     * Only the row with id 1 is read, so a session saved under any other id is never returned;
     * null when none is stored.
     */
    @Query("SELECT * FROM active_quiz_session WHERE id = 1")
    suspend fun getActiveSession(): ActiveQuizSessionEntity?

    @Query("SELECT * FROM active_quiz_session WHERE id = 1")
    fun getActiveSessionFlow(): Flow<ActiveQuizSessionEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveActiveSession(session: ActiveQuizSessionEntity)

    /**
     * Deletes every row, not just id 1, which leaves getActiveSession returning null.
     */
    @Query("DELETE FROM active_quiz_session")
    suspend fun clearActiveSession()
}
