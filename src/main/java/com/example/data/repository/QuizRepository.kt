/*
 * Wraps QuizDao for the quiz screens: it passes the DAO's flows through, combines stages, levels
 * and saved progress into per-level lock and score views, and runs the play workflow. During play,
 * recordQuestionAnswer stores each answer and updates the shared UserStatsEntity row (counts,
 * points, daily streak). completeStageLevelQuiz then scores the level, saves progress, unlocks the
 * next level or the next stage's first level, rebuilds the star and completion totals in the same
 * stats row, and clears the active session. Progress rows are addressed by the key
 * "stageId_levelNumber", which every method here builds the same way.
 */
package com.example.data.repository

import com.example.data.local.ActiveQuizSessionEntity
import com.example.data.local.BookmarkEntity
import com.example.data.local.CategoryEntity
import com.example.data.local.ComprehensiveStatistics
import com.example.data.local.CustomQuestionEntity
import com.example.data.local.QuestionEntity
import com.example.data.local.QuestionType
import com.example.data.local.QuizDao
import com.example.data.local.StageEntity
import com.example.data.local.StageLevelEntity
import com.example.data.local.UserAnswerEntity
import com.example.data.local.UserLevelProgressEntity
import com.example.data.local.UserStatsEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.roundToInt

/**
 * مستودع البيانات
 * يدير كافة عمليات المعالجة، التحويل بين مستويات المراحل، الاختبارات الشاملة والتقدم والنجوم
 */
class QuizRepository(private val quizDao: QuizDao) {

    // Flows مباشرة من الـ Dao
    val stages: Flow<List<StageEntity>> = quizDao.getAllStages()
    /**
     * Each of these properties is the DAO's own Flow, exposed without mapping, so collectors get
     * exactly the DAO's emissions.
     */
    val allStageLevels: Flow<List<StageLevelEntity>> = quizDao.getAllStageLevels()
    val allUserProgress: Flow<List<UserLevelProgressEntity>> = quizDao.getAllUserLevelProgress()
    val allUserAnswers: Flow<List<UserAnswerEntity>> = quizDao.getAllUserAnswersFlow()
    val categories: Flow<List<CategoryEntity>> = quizDao.getAllCategories()
    val bookmarks: Flow<List<BookmarkEntity>> = quizDao.getAllBookmarks()
    /**
     * Nullable until a stats row exists; the write paths below fall back to a default
     * UserStatsEntity() in that case.
     */
    val userStats: Flow<UserStatsEntity?> = quizDao.getUserStats()
    val customQuestions: Flow<List<CustomQuestionEntity>> = quizDao.getAllCustomQuestions()
    /**
     * Null when no session is stored; completeStageLevelQuiz clears it once a level that has a
     * level row is finished.
     */
    val activeSession: Flow<ActiveQuizSessionEntity?> = quizDao.getActiveSessionFlow()

    // حساب المراحل مع التقدم بشكل ديناميكي
    val stagesWithProgress: Flow<List<StageWithProgress>> = combine(
        quizDao.getAllStages(),
        quizDao.getAllStageLevels(),
        quizDao.getAllUserLevelProgress()
    ) { allStages, allStageLevels, allProgress ->
        com.example.data.repository.stagesWithProgress(allStages, allStageLevels, allProgress)
    }

    /**
     * الحصول على المستويات الديناميكية مع ضمان قفل وفتح كل مستوى بنجاح مستوى السابق بشكل متسلسل
     */
    fun getStageLevelsWithProgress(stageId: String): Flow<List<StageLevelWithProgress>> = combine(
        quizDao.getLevelsForStage(stageId),
        quizDao.getUserProgressForStage(stageId)
    ) { levels, completedProgress ->
        val progressMap = completedProgress.associateBy { it.levelNumber }
        // Unlocking follows the position in the DAO's level list, not levelNumber arithmetic. For
        // example, with levels [1, 2, 3] and level 1 completed, level 2 shows as unlocked even
        // without its own progress row, while level 3 stays locked unless its row says isUnlocked.
        levels.mapIndexed { index, level ->
            val prog = progressMap[level.levelNumber]
            
            // المستوى الأول مفتوح دائماً
            val isFirstLevelOpen = (index == 0)
            
            // فتح المستوى إذا تم إثبات فتحه بنجاح المستوى السابق أو تم فتحه يدوياً في التقدم الحالي
            val previousLevelCompleted = if (index > 0) {
                // The previous level is looked up by its levelNumber in the progress map, so gaps
                // in numbering (such as 1, 3) still chain correctly.
                val prevLvlNum = levels[index - 1].levelNumber
                progressMap[prevLvlNum]?.isCompleted == true
            } else {
                false
            }
            
            // Any one of the three conditions is enough. A stored isUnlocked flag keeps a level
            // open even if the previous level's progress is later missing.
            val unlocked = (prog?.isUnlocked == true) || isFirstLevelOpen || previousLevelCompleted
            // Levels with no progress row read as not completed, with 0 percent and 0 stars.
            val completed = (prog?.isCompleted == true)
            val bestPercent = prog?.bestScorePercent ?: 0
            val stars = prog?.starsEarned ?: 0
            // This reads the question count directly for each level inside the combine transform.
            // A new emission happens only when the levels or progress flow emits, not when
            // questions change. A level with no stored questions reports 5.
            val qCount = quizDao.getQuestionsForStageLevel(stageId, level.levelNumber).takeIf { it.isNotEmpty() }?.size ?: 5
            
            StageLevelWithProgress(
                stageLevel = level,
                isUnlocked = unlocked,
                isCompleted = completed,
                bestScorePercent = bestPercent,
                starsEarned = stars,
                questionsCount = qCount
            )
        }
    }

    /**
     * الحصول على أسئلة المستوى، وإرجاع أسئلة افتراضية للمستويات الفارغة لضمان استمرارية اللعب في كافة المراحل
     */
    suspend fun getQuestionsForStageLevel(stageId: String, levelNumber: Int): List<QuestionEntity> {
        // Stored questions are returned unchanged; the filler list below is used only when the
        // level has none.
        val existingQuestions = quizDao.getQuestionsForStageLevel(stageId, levelNumber)
        if (existingQuestions.isNotEmpty()) {
            return existingQuestions
        }
        
        // إذا لم تكن هناك أسئلة، نعيد أسئلة افتراضية مبنية على اسم المرحلة
        val stage = quizDao.getStageById(stageId)
        // If the stage row is missing, the filler question text falls back to a generic stage
        // title.
        val stageName = stage?.title ?: "المرحلة التعليمية"
        
        // The filler questions are built fresh on every call and never stored. They use default
        // ids, and correctAnswerIndex is 0 for all three.
        return listOf(
            QuestionEntity(
                stageId = stageId,
                levelNumber = levelNumber,
                type = QuestionType.MULTIPLE_CHOICE,
                questionText = "سؤال منهجي في $stageName (المستوى $levelNumber): ما هو فضل المداومة على العمل الصالح وإن قل؟",
                optionA = "نيل محبة الله ورضوانه وهو أحب العمل إلى الله ورسوله",
                optionB = "تحقيق السمعة والشهرة بين الناس",
                optionC = "ترك الأعمال الأخرى",
                optionD = "لا أجر فيه إلا إذا كان عملاً شاقاً وكبيراً",
                correctAnswerIndex = 0,
                explanation = "قال النبي ﷺ: (أحب الأعمال إلى الله أدومها وإن قل).",
                extraBenefit = "المداومة على الطاعة تثمر حسن الخاتمة وثبات القلب على الإيمان.",
                source = "صحيح البخاري (6464) ومسلم (782)",
                difficulty = "متوسط",
                orderIndex = 1
            ),
            QuestionEntity(
                stageId = stageId,
                levelNumber = levelNumber,
                type = QuestionType.TRUE_FALSE,
                questionText = "طلب العلم الشرعي فريضة على كل مسلم ومسلمة وهو من أعظم طرق الجنة.",
                optionA = "صح",
                optionB = "خطأ",
                correctAnswerIndex = 0,
                explanation = "قال النبي ﷺ: (طلب العلم فريضة على كل مسلم).",
                extraBenefit = "قال ﷺ: (من سلك طريقاً يلتمس فيه علماً سهل الله له به طريقاً إلى الجنة).",
                source = "صحيح مسلم (2699)",
                difficulty = "سهل",
                orderIndex = 2
            ),
            QuestionEntity(
                stageId = stageId,
                levelNumber = levelNumber,
                type = QuestionType.MULTIPLE_CHOICE,
                questionText = "ما هو الدعاء المأثور لسؤال الله التوفيق والثبات والعلم النافع؟",
                optionA = "(اللهم إني أسألك علماً نافعاً، ورزقاً طيباً، وعملاً متقبلاً)",
                optionB = "(اللهم زدني مالاً وجاهاً)",
                optionC = "(اللهم أعطني من غير حساب)",
                optionD = "(اللهم كفني من الناس)",
                correctAnswerIndex = 0,
                explanation = "كان النبي ﷺ يدعو بهذا الدعاء المبارك كل يوم بعد صلاة الصبح.",
                extraBenefit = "العلم النافع هو الذي يورث الخشية والعمل الصالح والتواضع.",
                source = "سنن ابن ماجه (925) وصححه الألباني",
                difficulty = "سهل",
                orderIndex = 3
            )
        )
    }

    /**
     * وظيفة لحفظ إجابة السؤال أثناء الأداء والتحليل ومعالجة سلسلة الإنجاز اليومية (Streak)
     */
    suspend fun recordQuestionAnswer(question: QuestionEntity, selectedOption: Int, isCorrect: Boolean) {
        // user_answers is keyed on questionId, so a repeated answer replaces the earlier row and
        // counts derived from these rows count distinct questions, not attempts.
        val answer = UserAnswerEntity(
            questionId = question.id,
            stageId = question.stageId,
            levelNumber = question.levelNumber,
            isCorrect = isCorrect,
            selectedOptionIndex = selectedOption,
            answeredAt = System.currentTimeMillis()
        )
        // The answer row is written before the stats are read and updated, so the two writes
        // happen as separate steps.
        quizDao.insertUserAnswer(answer)

        // تحديث إحصائيات المستخدم العامة وإدارة حساب النقاط وشروط الاستمرار اليومي
        val currentStats = quizDao.getUserStatsDirect() ?: UserStatsEntity()
        // Formats today in the device's default time zone, so a new day starts at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val todayDateStr = sdf.format(Date())
        // The previous active date is compared with today to decide the streak before it is
        // overwritten below.
        val lastActive = currentStats.lastActiveDateDateString
        
        // For example, a stored date one day before today with a streak of 4 gives 5. The same
        // date keeps 4, and any longer gap gives 1.
        val updatedStreak = calculateUpdatedStreak(lastActive, todayDateStr, currentStats.currentStreakDays)
        // Each correct answer is worth 10 points, and a wrong one adds none. Star bonuses are
        // added separately in completeStageLevelQuiz.
        val gainedPoints = if (isCorrect) 10 else 0
        
        // totalAnswered grows on every call, so it counts attempts, while the answer rows count
        // questions.
        val newStats = currentStats.copy(
            totalAnswered = currentStats.totalAnswered + 1,
            correctAnswers = currentStats.correctAnswers + (if (isCorrect) 1 else 0),
            wrongAnswers = currentStats.wrongAnswers + (if (!isCorrect) 1 else 0),
            totalPoints = currentStats.totalPoints + gainedPoints,
            currentStreakDays = updatedStreak,
            lastActiveDateDateString = todayDateStr
        )
        quizDao.saveUserStats(newStats)
    }

    /**
     * Returns 1 for an empty last date, a gap of more than one day, a last date after today, or
     * any parse failure. It keeps the streak on the same day and adds 1 for consecutive days.
     */
    private fun calculateUpdatedStreak(lastDateStr: String, todayStr: String, currentStreak: Int): Int {
        if (lastDateStr.isEmpty()) return 1
        if (lastDateStr == todayStr) return currentStreak
        
        return try {
            // Parsed as UTC dates, so a daylight-saving change never makes a day 23 or 25 hours.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // Both strings come from the same yyyy-MM-dd pattern, so a difference between two
            // midnights is an exact number of days.
            val lastDate = sdf.parse(lastDateStr)
            val today = sdf.parse(todayStr)
            if (lastDate != null && today != null) {
                val diffMillis = today.time - lastDate.time
                // toDays truncates toward zero. A last date after today gives a negative count and
                // falls to the reset branch.
                val daysDiff = TimeUnit.MILLISECONDS.toDays(diffMillis)
                if (daysDiff == 1L) {
                    currentStreak + 1
                } else if (daysDiff == 0L) {
                    currentStreak
                } else {
                    1 // انقطع السلسلة
                }
            } else 1
        } catch (e: Exception) {
            1
        }
    }

    /**
     * معالجة إكمال المستوى وإعطاء النتيجة (نجوم/درجة) مع تحديث بيانات تقدم المراحل الصعودية
     */
    suspend fun completeStageLevelQuiz(stageId: String, levelNumber: Int, totalQuestions: Int, correctCount: Int): LevelCompletionResult {
        // For example, 4 correct out of 5 gives 80. With zero questions the score is 0, which
        // avoids dividing by zero.
        val scorePercent = if (totalQuestions > 0) {
            ((correctCount.toFloat() / totalQuestions.toFloat()) * 100).roundToInt()
        } else 0

        // جلب إعدادات المستوى الحالية
        val currentLevelObj = quizDao.getStageLevel(stageId, levelNumber)
        // The 70 default only affects the result returned for a quiz without a level row, because
        // that case returns before anything is saved.
        val minPerc = currentLevelObj?.passingScorePercent ?: 70
        
        // The pass threshold is the level's own passingScorePercent, not the fixed star thresholds
        // below.
        val isPassed = scorePercent >= minPerc
        
        // إيجاد عدد النجوم المكتسبة (3 نجوم من 90%، 2 نجمة من 80%، 1 نجمة من الحد الأدنى)
        val starsEarned = when {
            // The branches are checked from the top, so the highest band wins. With minPerc 70, a
            // score of 92 gives 3 stars, 85 gives 2, 75 gives 1, and 60 gives 0.
            scorePercent >= 90 -> 3
            scorePercent >= 80 -> 2
            scorePercent >= minPerc -> 1
            else -> 0
        }
        // A quiz without a level row, such as a random challenge, stores no progress, stars,
        // bonus points or session change.
        if (currentLevelObj == null) return LevelCompletionResult(starsEarned, scorePercent, isPassed, false, false, false)

        // تحديث التقدم للمستوى الحالي
        val progressKey = "${stageId}_$levelNumber"
        // The previous progress is read before it is overwritten; its starsEarned is needed later
        // for the bonus points.
        val existingProg = quizDao.getUserProgressForKey(progressKey)
        
        // The best score and the stars only ever go up. For example, a stored 2 stars followed by
        // a 1-star retry stays at 2.
        val updatedBestPerc = maxOf(existingProg?.bestScorePercent ?: 0, scorePercent)
        val updatedStars = maxOf(existingProg?.starsEarned ?: 0, starsEarned)

        // A played level is always stored as unlocked, and once it is completed a later failed
        // attempt cannot clear that.
        val progDb = UserLevelProgressEntity(
            progressKey = progressKey,
            stageId = stageId,
            levelNumber = levelNumber,
            isUnlocked = true,
            isCompleted = isPassed || (existingProg?.isCompleted == true),
            bestScorePercent = updatedBestPerc,
            starsEarned = updatedStars,
            lastAttemptTimestamp = System.currentTimeMillis()
        )
        // Saved before the totals are recomputed below, so they include this attempt.
        quizDao.saveUserLevelProgress(progDb)

        // فتح المستوى التالي أو إتمام المرحلة
        var nextLvlUnlocked = false
        // These flags are only set on a pass and feed the returned LevelCompletionResult.
        var isStageCompleted = false
        var nextStageUnlocked = false
        var nextStageTitle: String? = null

        // A failed attempt skips all unlocking but still updates the totals and clears the
        // session.
        if (isPassed) {
            // ابحث عن المستوى التالي في هذا الستيج
            val allLevelsInStage = quizDao.getLevelsForStageList(stageId)
            // The next level means the next entry in the DAO's list for this stage, found by its
            // position.
            val currentLvlIdx = allLevelsInStage.indexOfFirst { it.levelNumber == levelNumber }
            
            // The else branch runs both when this level is the last in the list and when it is not
            // in the list at all.
            if (currentLvlIdx != -1 && currentLvlIdx + 1 < allLevelsInStage.size) {
                // هناك مستوى تالي لم ينتهي!
                nextLvlUnlocked = true
                // The next level's progress key is built from its own levelNumber, which need not
                // be the current number plus 1.
                val nextLvl = allLevelsInStage[currentLvlIdx + 1]
                val nextProgKey = "${stageId}_${nextLvl.levelNumber}"
                val existingNextProg = quizDao.getUserProgressForKey(nextProgKey)
                // Existing progress for the next level keeps its scores; only isUnlocked is set.
                val nextProgDb = existingNextProg?.copy(isUnlocked = true) ?: UserLevelProgressEntity(
                    progressKey = nextProgKey,
                    stageId = stageId,
                    levelNumber = nextLvl.levelNumber,
                    isUnlocked = true,
                    isCompleted = false
                )
                // Saving this row is what makes the next level open in getStageLevelsWithProgress.
                quizDao.saveUserLevelProgress(nextProgDb)
            } else {
                // تم الانتهاء من المرحلة بالكامل!
                val allProgressForStage = quizDao.getUserProgressForStageList(stageId)
                // تأكد أن كافة بقية المستويات معتمدة ومكتملة أيضاً
                val othersCompleted = allLevelsInStage.all { lvl ->
                    if (lvl.levelNumber == levelNumber) true
                    else allProgressForStage.find { it.levelNumber == lvl.levelNumber }?.isCompleted == true
                }
                
                // The current level counts as done because it was just passed; every other level
                // needs a completed progress row.
                if (othersCompleted) {
                    isStageCompleted = true
                    // فتح المرحلة التالية
                    val allStages = quizDao.getAllStagesList()
                    // The next stage is the next entry in the DAO's stage list.
                    val currentStageIdx = allStages.indexOfFirst { it.id == stageId }
                    if (currentStageIdx != -1 && currentStageIdx + 1 < allStages.size) {
                        val nextStage = allStages[currentStageIdx + 1]
                        // The title is returned only when a following stage exists, so it stays
                        // null for the last stage.
                        nextStageTitle = nextStage.title
                        
                        // قم بتفعيل المستوى الافتراضي الأول في المرحلة الجديدة
                        val firstLvlKey = "${nextStage.id}_1"
                        // The next stage's level number 1 is unlocked by key, whatever its level
                        // list holds.
                        val nextStageFirstProg = quizDao.getUserProgressForKey(firstLvlKey)
                        // As above, an existing row keeps its scores and only becomes unlocked.
                        val dbFirstProg = nextStageFirstProg?.copy(isUnlocked = true) ?: UserLevelProgressEntity(
                            progressKey = firstLvlKey,
                            stageId = nextStage.id,
                            levelNumber = 1,
                            isUnlocked = true,
                            isCompleted = false
                        )
                        quizDao.saveUserLevelProgress(dbFirstProg)
                        // Set only after the row is saved; the last stage leaves this flag false.
                        nextStageUnlocked = true
                    }
                }
            }
        }
        
        // تحديث عدد النجوم في UserStats
        val stats = quizDao.getUserStatsDirect() ?: UserStatsEntity()
        
        // حساب عدد المستويات والمراحل المكتملة
        val allProgList = quizDao.getAllUserLevelProgressList()
        // Counted after this attempt's saves, so a first pass is included.
        val totalCompletedLvls = allProgList.count { it.isCompleted }
        
        val allStagesList = quizDao.getAllStagesList()
        val allLevelsListGlobal = quizDao.getAllStageLevelsList()
        // Recomputed from all stages on every completion rather than incremented, so repeated
        // passes never double count.
        val stagesCompletedCount = countCompletedStages(allStagesList, allLevelsListGlobal, allProgList)
        
        // إضافة نقاط المكافآت الإضافية للنجوم الجديدة
        val bonusPointsEarned = if (starsEarned > (existingProg?.starsEarned ?: 0)) {
            (starsEarned - (existingProg?.starsEarned ?: 0)) * 25
        } else 0

        // The bonus above is 25 points for each star beyond the previous best: going from 1 to 3
        // stars adds 50, and repeating a score adds nothing. totalStars is replaced by the DAO's
        // sum, and null becomes 0.
        val sumTotalStars = quizDao.getTotalStarsSum()
        // The stats are re-read after recordQuestionAnswer's writes, so this copy keeps their
        // counts and streak and only changes the four fields below.
        quizDao.saveUserStats(
            stats.copy(
                totalPoints = stats.totalPoints + bonusPointsEarned,
                totalStars = sumTotalStars ?: 0,
                completedLevelsCount = totalCompletedLvls,
                completedStagesCount = stagesCompletedCount
            )
        )

        // إزالة جلسة الاختبار النشطة بعد الانتهاء
        quizDao.clearActiveSession()

        // The flags default to false and the title to null when the level failed or nothing
        // further was unlocked.
        return LevelCompletionResult(
            starsEarned = starsEarned,
            scorePercent = scorePercent,
            isPassed = isPassed,
            isNextLevelUnlocked = nextLvlUnlocked,
            isStageCompleted = isStageCompleted,
            isNextStageUnlocked = nextStageUnlocked,
            nextStageTitle = nextStageTitle
        )
    }

    /**
     * A stage counts only if it has at least one level and every one of its levels has a completed
     * progress row with the matching key. Stages without levels never count.
     */
    private fun countCompletedStages(
        allStages: List<StageEntity>,
        allLevelsGlobal: List<StageLevelEntity>,
        allProgressList: List<UserLevelProgressEntity>
    ): Int {
        var count = 0
        allStages.forEach { stage ->
            val levelsInStage = allLevelsGlobal.filter { it.stageId == stage.id }
            if (levelsInStage.isNotEmpty()) {
                // For each level, this searches the whole progress list, so the work grows with
                // stages times levels times progress rows.
                val allLevelsCompleted = levelsInStage.all { lvl ->
                    allProgressList.any { p ->
                        p.progressKey == "${stage.id}_${lvl.levelNumber}" && p.isCompleted
                    }
                }
                if (allLevelsCompleted) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * جلب إحصائية شاملة مفصلة لشاشة الإحصائيات والتقدم الكبيرة
     */
    suspend fun getComprehensiveStatistics(lastStageId: String, lastLvlNum: Int): ComprehensiveStatistics {
        // Builds every figure from separate DAO reads; nothing here writes.
        val totalQuestions = quizDao.getTotalQuestionsCount()
        
        val answersList = quizDao.getAllUserAnswersList()
        // The answer rows count questions answered, not attempts, unlike totalAnswered in the
        // stats row.
        val completedQuestions = answersList.size
        // Answers to questions no longer in the bank (deleted or filler ones) can make them exceed
        // the number of questions: 0 then remains, and the progress below is clamped to 100.
        val remainingQuestions = if (totalQuestions >= completedQuestions) totalQuestions - completedQuestions else 0
        
        // The correct and wrong counts are taken from the same rows, so they always add up to
        // completedQuestions.
        val correctAnswers = answersList.count { it.isCorrect }
        val wrongAnswers = answersList.count { !it.isCorrect }
        
        val totalLevels = quizDao.getTotalLevelsCount()
        // The completed-level count comes straight from the DAO, while completed stages use the
        // shared helper below.
        val completedLevels = quizDao.getCompletedLevelsCount()
        
        val totalStages = quizDao.getTotalStagesCount()
        val allStagesList = quizDao.getAllStagesList()
        val allLevelsGlobal = quizDao.getAllStageLevelsList()
        val allProgressList = quizDao.getAllUserLevelProgressList()
        // Uses the same rule as completeStageLevelQuiz, so this figure matches the stored
        // completedStagesCount after each completion.
        val completedStages = countCompletedStages(allStagesList, allLevelsGlobal, allProgressList)
        
        // حساب نسبة النجاح الحقيقية
        val successRate = if (completedQuestions > 0) {
            ((correctAnswers.toFloat() / completedQuestions.toFloat()) * 100).roundToInt()
        } else 0
        
        // The DAO returns null when there is nothing to sum, and that is read as 0 stars.
        val totalStars = quizDao.getTotalStarsSum() ?: 0
        // Each level can give at most 3 stars, so 4 levels allow 12.
        val maxStars = totalLevels * 3
        
        // Points and the streak come from the stats row; a missing row gives default values.
        val stats = quizDao.getUserStatsDirect() ?: UserStatsEntity()
        
        // حساب نسبة التقدم العام بناءً على الإجابات
        val progressPercent = if (totalQuestions > 0) {
            (((completedQuestions.toFloat() / totalQuestions.toFloat()) * 100).roundToInt()).coerceIn(0, 100)
        } else 0

        // The last active stage and level are passed through from the caller unchanged.
        return ComprehensiveStatistics(
            totalAvailableQuestions = totalQuestions,
            completedQuestionsCount = completedQuestions,
            remainingQuestionsCount = remainingQuestions,
            totalAvailableLevels = totalLevels,
            completedLevelsCount = completedLevels,
            totalAvailableStages = totalStages,
            completedStagesCount = completedStages,
            correctAnswersCount = correctAnswers,
            wrongAnswersCount = wrongAnswers,
            successRatePercent = successRate,
            totalStarsEarned = totalStars,
            maxPossibleStars = maxStars,
            totalPoints = stats.totalPoints,
            currentStreakDays = stats.currentStreakDays,
            overallProgressPercent = progressPercent,
            lastActiveStageId = lastStageId,
            lastActiveLevelNumber = lastLvlNum
        )
    }

    // حفظ وإدارة جلسة الاختبار النشطة للاستئناف
    suspend fun saveActiveSession(session: ActiveQuizSessionEntity) { quizDao.saveActiveSession(session) }
    /**
     * Returns whatever the DAO holds for the resumable session.
     */
    suspend fun getActiveSession() = quizDao.getActiveSession()
    suspend fun clearActiveSession() { quizDao.clearActiveSession() }

    /**
     * This delegates entirely to the DAO's reset query; nothing else is changed here.
     */
    suspend fun resetAllUserProgress() {
        quizDao.resetAllUserProgressData()
    }

    // إجراءات بنك الأسئلة
    suspend fun getRandomQuestions(limit: Int = 10): List<QuestionEntity> {
        // Loads the whole bank, then shuffles it.
        val all = quizDao.getAllQuestionsList()
        // take returns fewer questions when the bank is small, none for a limit of 0, and throws
        // IllegalArgumentException for a negative limit.
        return if (all.isNotEmpty()) all.shuffled().take(limit) else emptyList()
    }

    /**
     * The query is wrapped in % wildcards for a contains match, so % or _ typed by the user also
     * act as wildcards.
     */
    fun searchQuestions(query: String): Flow<List<QuestionEntity>> = quizDao.searchQuestions("%$query%")

    fun isBookmarked(questionId: Int): Flow<Boolean> = quizDao.isBookmarked(questionId)

    suspend fun toggleBookmark(question: QuestionEntity) {
        // Only the first emission of the DAO flow is read; no emission counts as not bookmarked.
        val currentlyBookmarked = quizDao.isBookmarked(question.id).firstOrNull() ?: false
        if (currentlyBookmarked) {
            quizDao.removeBookmark(question.id)
        } else {
            // The bookmark stores a copy of the question's text, explanation and source taken at
            // this moment.
            val bookmark = BookmarkEntity(
                questionId = question.id,
                stageId = question.stageId,
                categoryId = question.categoryId,
                questionText = question.questionText,
                explanation = question.explanation,
                source = question.source
            )
            quizDao.addBookmark(bookmark)
        }
    }

    // وظائف إدخال المحتوى والإدارة
    suspend fun addStage(stage: StageEntity) {
        // The stage is inserted first so the default level and progress row below refer to it.
        quizDao.insertStage(stage)
        // إضافة المستوى الافتراضي الأول لكل مرحلة جديدة
        val defaultLevel = StageLevelEntity(
            stageId = stage.id,
            levelNumber = 1,
            title = "المستوى 1: المدخل التأسيسي",
            description = "المستوى الأول في ${stage.title}",
            passingScorePercent = stage.minPassingScorePercent,
            orderIndex = 1
        )
        // The default level takes the stage's minPassingScorePercent as its pass threshold.
        quizDao.insertStageLevel(defaultLevel)
        // التأكد من فتح المستوى الأول بشكل دائم
        quizDao.saveUserLevelProgress(
            UserLevelProgressEntity(
                progressKey = "${stage.id}_1",
                stageId = stage.id,
                levelNumber = 1,
                isUnlocked = true,
                isCompleted = false
            )
        )
    }

    suspend fun updateStage(stage: StageEntity) { quizDao.updateStage(stage) }
    /**
     * The stage row and its level rows are removed by two separate DAO calls, in this order.
     */
    suspend fun deleteStage(stageId: String) {
        quizDao.deleteStageById(stageId)
        quizDao.deleteStageLevelsForStage(stageId)
    }
    /**
     * Unlike addStage, this creates no progress row, so the level opens through the previous-level
     * rule.
     */
    suspend fun addStageLevel(level: StageLevelEntity) { quizDao.insertStageLevel(level) }
    suspend fun deleteStageLevel(levelId: Int) { quizDao.deleteStageLevelById(levelId) }

    /**
     * Stored questions take precedence over the filler list in getQuestionsForStageLevel once a
     * level has any.
     */
    suspend fun addQuestion(question: QuestionEntity) { quizDao.insertQuestion(question) }
    suspend fun deleteQuestion(question: QuestionEntity) { quizDao.deleteQuestion(question) }

    /**
     * Custom questions are stored separately from the main question bank and reach the UI through
     * the customQuestions flow.
     */
    suspend fun addCustomQuestion(question: CustomQuestionEntity) { quizDao.insertCustomQuestion(question) }
    suspend fun deleteCustomQuestion(question: CustomQuestionEntity) { quizDao.deleteCustomQuestion(question) }
}
