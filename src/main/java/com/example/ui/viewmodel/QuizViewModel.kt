/*
 * Runs a timed quiz screen: it loads the questions for a stage level or a random challenge into
 * one StateFlow of QuizUiState, counts down each question, scores the answers and reports
 * completion through the repository. Public actions replace _uiState with edited copies, while
 * answer recording, session saving and level completion run in viewModelScope coroutines. The
 * expected order for each question is selectOption, then submitAnswer or the timer running out,
 * then nextQuestion, which either moves ahead and restarts the timer or calls finishQuiz after the
 * last question. Only a stage level saves a session when it loads, but answers and advances save
 * one in both modes.
 */
package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.ActiveQuizSessionEntity
import com.example.data.local.QuizDatabase
import com.example.data.repository.QuizRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuizViewModel(application: Application) : AndroidViewModel(application) {
    private val database = QuizDatabase.getDatabase(application, viewModelScope)
    val repository = QuizRepository(database.quizDao())

    private val _uiState = MutableStateFlow(QuizUiState())
    val uiState: StateFlow<QuizUiState> = _uiState.asStateFlow()

    /**
     * Holds the single countdown coroutine; startQuestionTimer cancels the previous job before
     * launching, so two timers never decrement the same state.
     */
    private var timerJob: Job? = null

    // Loads a specific stage level quiz
    fun loadStageLevelQuiz(stageId: String, levelNumber: Int, stageTitle: String = "", levelTitle: String = "", resumeQuestionIndex: Int = 0) {
        viewModelScope.launch {
            // The screen gets generated titles when the given ones are empty, but the saved
            // session below keeps the raw titles as passed in.
            _uiState.value = _uiState.value.copy(
                stageId = stageId,
                levelNumber = levelNumber,
                stageTitle = stageTitle.ifEmpty { "المرحلة $stageId" },
                levelTitle = levelTitle.ifEmpty { "المستوى $levelNumber" },
                isLoading = true,
                modeTitle = levelTitle.ifEmpty { "المستوى $levelNumber" }
            )
            val questions = repository.getQuestionsForStageLevel(stageId, levelNumber)
            // Clamps the resume point into the list, e.g. resuming at 12 with 10 questions starts
            // at 9, and an empty list gives 0.
            val restoredIndex = resumeQuestionIndex.coerceIn(0, if (questions.isNotEmpty()) questions.size - 1 else 0)
            // A resumed level keeps the correct answers its saved session counted before the
            // resumed question.
            val restoredCorrect = (if (restoredIndex > 0) repository.getActiveSession() else null)
                ?.takeIf { it.stageId == stageId && it.levelNumber == levelNumber }
                ?.let { it.correctCountSoFar - if (it.isCorrect && it.currentQuestionIndex == restoredIndex) 1 else 0 } ?: 0
            // Example: a saved session for this level at index 3 with isCorrect true and
            // correctCountSoFar 5 resumes at 3 with 4, because question 3 will be answered again;
            // another level's session or index 0 gives 0.
            _uiState.value = _uiState.value.copy(
                questions = questions,
                currentQuestionIndex = restoredIndex,
                selectedOptionIndex = null,
                isAnswerSubmitted = false,
                correctAnswersCount = restoredCorrect,
                isQuizCompleted = false,
                isLoading = false
            )
            
            // Save the initial session state when starting the quiz
            val session = ActiveQuizSessionEntity(
                stageId = stageId,
                levelNumber = levelNumber,
                stageTitle = stageTitle,
                levelTitle = levelTitle,
                currentQuestionIndex = restoredIndex,
                selectedOptionIndex = null,
                isAnswerSubmitted = false,
                isCorrect = false,
                timeRemainingSeconds = 30,
                correctCountSoFar = restoredCorrect,
                totalQuestionsCount = questions.size,
                lastUpdated = System.currentTimeMillis()
            )
            // The initial session always starts with a full 30 seconds and no selection, whatever
            // the saved session held.
            repository.saveActiveSession(session)
            
            // Started only after the questions are in place, because the timer loop reads
            // isAnswerSubmitted and the current question from the state.
            startQuestionTimer()
        }
    }

    // Loads random challenge questions
    fun loadRandomChallenge(title: String = "تحدي مراجعة عشوائية") {
        viewModelScope.launch {
            // A challenge belongs to no stage level, so finishing it scores and unlocks none.
            _uiState.value = _uiState.value.copy(
                stageId = "",
                levelNumber = 0,
                stageTitle = "تحدي إسلامي",
                levelTitle = title,
                isLoading = true,
                modeTitle = title
            )
            // Always asks for 10 questions, and no session is saved at load in this mode.
            val questions = repository.getRandomQuestions(10)
            _uiState.value = _uiState.value.copy(
                questions = questions,
                currentQuestionIndex = 0,
                selectedOptionIndex = null,
                isAnswerSubmitted = false,
                correctAnswersCount = 0,
                isQuizCompleted = false,
                isLoading = false
            )
            startQuestionTimer()
        }
    }

    fun selectOption(optionIndex: Int) {
        // Once an answer is locked in, by submission or by timeout, the selection can no longer
        // change.
        if (_uiState.value.isAnswerSubmitted) return
        _uiState.value = _uiState.value.copy(selectedOptionIndex = optionIndex)
    }

    fun submitAnswer() {
        val state = _uiState.value
        val questions = state.questions
        // Without a current question or a selection this returns early and the timer keeps
        // running.
        val currentQuestion = questions.getOrNull(state.currentQuestionIndex) ?: return
        val selectedIndex = state.selectedOptionIndex ?: return

        timerJob?.cancel() // Stop countdown timer right away

        val isCorrect = selectedIndex == currentQuestion.correctAnswerIndex
        // Adds at most one per question, since a second submit is blocked only by the UI; state
        // here is the snapshot taken before the update.
        val newCorrectCount = if (isCorrect) state.correctAnswersCount + 1 else state.correctAnswersCount

        _uiState.value = state.copy(
            isAnswerSubmitted = true,
            isCorrect = isCorrect,
            correctAnswersCount = newCorrectCount
        )

        // Record this answer through the repository
        viewModelScope.launch {
            // Runs after the state update, so the UI shows the result before the database write
            // finishes.
            repository.recordQuestionAnswer(
                question = currentQuestion,
                selectedOption = selectedIndex,
                isCorrect = isCorrect
            )
            
            // Save active session state after answering
            val session = ActiveQuizSessionEntity(
                stageId = state.stageId,
                levelNumber = state.levelNumber,
                stageTitle = state.stageTitle,
                levelTitle = state.levelTitle,
                currentQuestionIndex = state.currentQuestionIndex,
                selectedOptionIndex = selectedIndex,
                isAnswerSubmitted = true,
                isCorrect = isCorrect,
                timeRemainingSeconds = state.timeRemainingSeconds,
                correctCountSoFar = newCorrectCount,
                totalQuestionsCount = state.questions.size,
                lastUpdated = System.currentTimeMillis()
            )
            // The saved time is what remained when the answer was given, not a reset value.
            repository.saveActiveSession(session)
        }
    }

    fun nextQuestion() {
        val state = _uiState.value
        val nextIndex = state.currentQuestionIndex + 1

        // Example: with 10 questions, index 8 moves to 9, while index 9 gives nextIndex 10, which
        // fails the check and finishes the quiz.
        if (nextIndex < state.questions.size) {
            _uiState.value = state.copy(
                currentQuestionIndex = nextIndex,
                selectedOptionIndex = null,
                isAnswerSubmitted = false,
                isCorrect = false
            )
            
            // Save active session progress after moving to the next question
            viewModelScope.launch {
                // The session carries the count from the snapshot taken before the move, which
                // already includes the answer to the previous question.
                val newSession = ActiveQuizSessionEntity(
                    stageId = state.stageId,
                    levelNumber = state.levelNumber,
                    stageTitle = state.stageTitle,
                    levelTitle = state.levelTitle,
                    currentQuestionIndex = nextIndex,
                    selectedOptionIndex = null,
                    isAnswerSubmitted = false,
                    isCorrect = false,
                    timeRemainingSeconds = 30,
                    correctCountSoFar = state.correctAnswersCount,
                    totalQuestionsCount = state.questions.size,
                    lastUpdated = System.currentTimeMillis()
                )
                repository.saveActiveSession(newSession)
            }
            
            // Restarting cancels the old job and resets the countdown to 30 for the new question.
            startQuestionTimer()
        } else {
            // Finish the level quiz
            finishQuiz()
        }
    }

    private fun finishQuiz() {
        // Stops any running countdown so it cannot auto-submit over the results.
        timerJob?.cancel()
        // The results are built on this snapshot, taken before the repository call suspends.
        val state = _uiState.value
        val totalQuestions = state.questions.size
        val correctAnswers = state.correctAnswersCount

        viewModelScope.launch {
            val result = repository.completeStageLevelQuiz(
                stageId = state.stageId,
                levelNumber = state.levelNumber,
                totalQuestions = totalQuestions,
                correctCount = correctAnswers
            )

            _uiState.value = state.copy(
                isQuizCompleted = true,
                starsEarned = result.starsEarned,
                isPassed = result.isPassed,
                isNextLevelUnlocked = result.isNextLevelUnlocked,
                isStageCompleted = result.isStageCompleted,
                isNextStageUnlocked = result.isNextStageUnlocked,
                nextStageTitle = result.nextStageTitle,
                scorePercentage = result.scorePercent
            )
        }
    }

    private fun startQuestionTimer() {
        timerJob?.cancel()
        // The reset happens before launching, so the loop condition sees 30 rather than the
        // previous question's leftover time.
        _uiState.value = _uiState.value.copy(timeRemainingSeconds = 30)
        timerJob = viewModelScope.launch {
            // Ticks once a second until zero or until an answer is submitted, so an untouched
            // question expires after about 30 ticks.
            while (_uiState.value.timeRemainingSeconds > 0 && !_uiState.value.isAnswerSubmitted) {
                delay(1000)
                _uiState.value = _uiState.value.copy(
                    timeRemainingSeconds = _uiState.value.timeRemainingSeconds - 1
                )
            }
            // If time ran out before answer was submitted, auto-submit as incorrect
            if (_uiState.value.timeRemainingSeconds <= 0 && !_uiState.value.isAnswerSubmitted) {
                // Reached only on timeout; the correct count is left unchanged and no session is
                // saved here.
                val state = _uiState.value
                val currentQuestion = state.questions.getOrNull(state.currentQuestionIndex)
                // selectedOptionIndex -1 marks a timeout, and the isAnswerSubmitted flag makes
                // selectOption ignore later taps.
                _uiState.value = state.copy(
                    isAnswerSubmitted = true,
                    isCorrect = false,
                    selectedOptionIndex = -1 // Timeout choice
                )
                // The timeout is still recorded as an incorrect answer with option -1 when a
                // question exists.
                if (currentQuestion != null) {
                    repository.recordQuestionAnswer(
                        question = currentQuestion,
                        selectedOption = -1,
                        isCorrect = false
                    )
                }
            }
        }
    }

    fun toggleCurrentQuestionBookmark() {
        val state = _uiState.value
        // Does nothing while no question is loaded; otherwise the repository flips the bookmark
        // without touching the UI state.
        val currentQuestion = state.questions.getOrNull(state.currentQuestionIndex) ?: return
        viewModelScope.launch {
            repository.toggleBookmark(currentQuestion)
        }
    }
}
