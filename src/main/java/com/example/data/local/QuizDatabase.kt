/*
 * Builds and caches one Room database holding the quiz, stage, progress, bookmark and session
 * tables, with all access going through a single DAO. getDatabase creates the instance lazily
 * under a lock and attaches a callback. On creation and on every open, that callback launches a
 * coroutine on the caller's scope to seed data. Each table group is checked first, so repeated
 * opens insert only into tables that are still empty.
 */
package com.example.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(
    entities = [
        CategoryEntity::class,
        QuestionEntity::class,
        UserStatsEntity::class,
        UserLevelProgressEntity::class,
        StageEntity::class,
        StageLevelEntity::class,
        UserAnswerEntity::class,
        ActiveQuizSessionEntity::class,
        BookmarkEntity::class,
        CustomQuestionEntity::class
    ],
    version = 8,
    exportSchema = false
)
abstract class QuizDatabase : RoomDatabase() {
    abstract fun quizDao(): QuizDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to threads reading outside the
         * synchronized block.
         */
        @Volatile
        private var INSTANCE: QuizDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): QuizDatabase {
            return INSTANCE ?: synchronized(this) {
                // This re-check inside the lock means a thread that waited while another built the
                // database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    QuizDatabase::class.java,
                    "zad_al_muslim_database"
                ).fallbackToDestructiveMigration()
                    .addCallback(QuizDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    private class QuizDatabaseCallback(
        private val scope: CoroutineScope
    ) : Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // The callback reaches the database through INSTANCE and seeds nothing while it is
            // still null.
            INSTANCE?.let { database ->
                populateDatabase(database, scope)
            }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // Seed any missing data whenever the database is opened
            INSTANCE?.let { database ->
                populateDatabase(database, scope)
            }
        }

        private fun populateDatabase(db: QuizDatabase, scope: CoroutineScope) {
            // Seeding runs on the passed scope, so the caller does not wait for it, and cancelling
            // that scope stops it.
            scope.launch(Dispatchers.IO) {
                val dao = db.quizDao()

                // Insert seed data only for tables that are still empty
                val existingStages = dao.getAllStagesList()
                if (existingStages.isEmpty()) {
                    dao.insertStages(SeedData.stages)
                }

                val existingLevels = dao.getAllStageLevelsList()
                if (existingLevels.isEmpty()) {
                    dao.insertStageLevels(SeedData.stageLevels)
                }

                val existingQuestions = dao.getAllQuestionsList()
                // Categories are seeded only when the question table is empty, so an empty
                // category table alongside existing questions stays empty.
                if (existingQuestions.isEmpty()) {
                    dao.insertCategories(SeedData.categories)
                    dao.insertQuestions(SeedData.initialQuestions)
                }

                // Make sure the first level of the first stage is unlocked
                val existingProg = dao.getUserProgressForKey("stage_1_1")
                // An existing row for this key, locked or not, is left unchanged.
                if (existingProg == null) {
                    dao.saveUserLevelProgress(
                        UserLevelProgressEntity("stage_1_1", "stage_1", 1, true, false, 0, 0)
                    )
                }

                // Initialize default starting stats in case the user has no stats record
                val currentStats = dao.getUserStatsDirect()
                if (currentStats == null) {
                    dao.saveUserStats(UserStatsEntity(1, 0, 0, 0, 0, 0, 0, 0, 1, ""))
                }
            }
        }
    }
}
