/*
 * Backs an admin screen for editing quiz content. It keeps the question, stage and level forms in
 * a single AdminUiState flow, and exposes stages, levels and custom questions from QuizRepository
 * as read-only StateFlows. The update methods copy new field values into that state and clear any
 * message. The save and create methods check the current state first: if a required field is
 * blank, they set errorMessage and stop. Otherwise they launch a coroutine in viewModelScope that
 * writes through the repository, then clears the form text and sets a success message.
 */
package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.CustomQuestionEntity
import com.example.data.local.QuestionEntity
import com.example.data.local.QuestionType
import com.example.data.local.QuizDatabase
import com.example.data.local.StageEntity
import com.example.data.local.StageLevelEntity
import com.example.data.repository.QuizRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AdminViewModel(application: Application) : AndroidViewModel(application) {
    private val database = QuizDatabase.getDatabase(application, viewModelScope)
    /**
     * The repository is public, so callers can use it directly as well as through this ViewModel's
     * methods.
     */
    val repository = QuizRepository(database.quizDao())

    private val _uiState = MutableStateFlow(AdminUiState())
    val uiState: StateFlow<AdminUiState> = _uiState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream flow collected for 5 seconds after the last
     * collector leaves, so a brief resubscription does not restart it. Until the first emission,
     * collectors see an empty list.
     */
    val stages: StateFlow<List<StageEntity>> = repository.stages
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Holds the levels of every stage, not just the selected one, and is shared on the same terms
     * as stages.
     */
    val allLevels: StateFlow<List<StageLevelEntity>> = repository.allStageLevels
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Lists the stored custom questions, shared on the same terms as stages.
     */
    val customQuestions: StateFlow<List<CustomQuestionEntity>> = repository.customQuestions
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Clearing both messages here means a message shown on one tab is gone once another tab is
     * selected.
     */
    fun selectTab(tabIndex: Int) {
        _uiState.value = _uiState.value.copy(currentTab = tabIndex, errorMessage = "", successMessage = "")
    }

    /**
     * Every default reads the current state, so callers pass only the fields that changed. Any
     * edit also clears isSavedSuccess and both messages.
     */
    fun updateQuestionFields(
        stage: String = _uiState.value.selectedStage,
        level: Int = _uiState.value.selectedLevel,
        questionText: String = _uiState.value.questionText,
        optionA: String = _uiState.value.optionA,
        optionB: String = _uiState.value.optionB,
        optionC: String = _uiState.value.optionC,
        optionD: String = _uiState.value.optionD,
        correctAnswerIndex: Int = _uiState.value.correctAnswerIndex,
        explanation: String = _uiState.value.explanation,
        extraBenefit: String = _uiState.value.extraBenefit,
        source: String = _uiState.value.source
    ) {
        _uiState.value = _uiState.value.copy(
            selectedStage = stage,
            selectedLevel = level,
            questionText = questionText,
            optionA = optionA,
            optionB = optionB,
            optionC = optionC,
            optionD = optionD,
            correctAnswerIndex = correctAnswerIndex,
            explanation = explanation,
            extraBenefit = extraBenefit,
            source = source,
            isSavedSuccess = false,
            errorMessage = "",
            successMessage = ""
        )
    }

    /**
     * Unlike updateQuestionFields, every value must be passed on each call, and isSavedSuccess is
     * left unchanged.
     */
    fun updateNewStageFields(title: String, description: String, order: Int) {
        _uiState.value = _uiState.value.copy(
            newStageTitle = title,
            newStageDescription = description,
            newStageOrder = order,
            errorMessage = "",
            successMessage = ""
        )
    }

    /**
     * Every value is required on each call, and isSavedSuccess is left unchanged.
     */
    fun updateNewLevelFields(title: String, description: String, levelNum: Int, passingScore: Int) {
        _uiState.value = _uiState.value.copy(
            newLevelTitle = title,
            newLevelDescription = description,
            newLevelNumber = levelNum,
            newLevelPassingScore = passingScore,
            errorMessage = "",
            successMessage = ""
        )
    }

    fun saveQuestion() {
        val state = _uiState.value
        // Only the question text, the first two options and the source are required, and
        // whitespace counts as blank. Options C and D, the explanation and the extra benefit may
        // be empty, and correctAnswerIndex is not checked.
        if (state.questionText.isBlank() || state.optionA.isBlank() || state.optionB.isBlank() || state.source.isBlank()) {
            _uiState.value = state.copy(errorMessage = "يرجى ملء كافة الحقول الأساسية والمصدر الموثوق")
            return
        }

        // The coroutine builds both records from the snapshot taken before launch, not from the
        // state at the time it runs.
        viewModelScope.launch {
            val customQ = CustomQuestionEntity(
                stageId = state.selectedStage,
                levelNumber = state.selectedLevel,
                questionText = state.questionText,
                optionA = state.optionA,
                optionB = state.optionB,
                optionC = state.optionC,
                optionD = state.optionD,
                correctAnswerIndex = state.correctAnswerIndex,
                explanation = state.explanation,
                extraBenefit = state.extraBenefit,
                source = state.source
            )
            
            // 1. Save to custom questions
            repository.addCustomQuestion(customQ)
            
            // 2. Add directly to main stage question pool
            val q = QuestionEntity(
                stageId = state.selectedStage,
                levelNumber = state.selectedLevel,
                type = QuestionType.MULTIPLE_CHOICE,
                questionText = state.questionText,
                optionA = state.optionA,
                optionB = state.optionB,
                optionC = state.optionC,
                optionD = state.optionD,
                correctAnswerIndex = state.correctAnswerIndex,
                explanation = state.explanation,
                extraBenefit = state.extraBenefit,
                source = state.source
            )
            // The same content is saved a second time, as a MULTIPLE_CHOICE question in the main
            // pool. This write starts only after addCustomQuestion returns.
            repository.addQuestion(q)

            // Clears the text fields but keeps selectedStage, selectedLevel and
            // correctAnswerIndex, so the next question starts with the same stage and level. The
            // new state is copied from the pre-launch snapshot.
            _uiState.value = state.copy(
                questionText = "",
                optionA = "",
                optionB = "",
                optionC = "",
                optionD = "",
                explanation = "",
                extraBenefit = "",
                source = "",
                isSavedSuccess = true,
                successMessage = "تم حفظ وتوثيق السؤال بنجاح!"
            )
        }
    }

    fun createStage() {
        val state = _uiState.value
        // Both title and description must be non-blank, while newStageOrder is taken as given.
        if (state.newStageTitle.isBlank() || state.newStageDescription.isBlank()) {
            _uiState.value = state.copy(errorMessage = "يرجى إدخال عنوان ووصف المرحلة")
            return
        }

        // The id is built from the current epoch milliseconds; a clock reading of 1234 would give
        // "stage_1234".
        val stageId = "stage_${System.currentTimeMillis()}"
        // Every stage created here is unlocked by default and has a 70 percent minimum passing
        // score; the form supplies no value for either.
        val newStage = StageEntity(
            id = stageId,
            title = state.newStageTitle,
            description = state.newStageDescription,
            orderIndex = state.newStageOrder,
            isUnlockedByDefault = true,
            minPassingScorePercent = 70
        )

        viewModelScope.launch {
            repository.addStage(newStage)
            // newStageOrder is not reset, so the next stage keeps the last order entered.
            _uiState.value = state.copy(
                newStageTitle = "",
                newStageDescription = "",
                successMessage = "تم إنشاء المرحلة بنجاح مع مستواها التأسيسي!"
            )
        }
    }

    fun deleteStage(stageId: String) {
        viewModelScope.launch {
            repository.deleteStage(stageId)
            // The message is copied onto the state as it stands after the delete, rather than onto
            // a snapshot taken earlier.
            _uiState.value = _uiState.value.copy(successMessage = "تم حذف المرحلة ومستوياتها.")
        }
    }

    fun createLevel() {
        val state = _uiState.value
        // Only the title is required. The description, level number and passing score are used as
        // they are.
        if (state.newLevelTitle.isBlank()) {
            _uiState.value = state.copy(errorMessage = "يرجى إدخال عنوان المستوى")
            return
        }

        // The level is attached to selectedStage, the same value the question form uses as its
        // stage. Its display order is the level number, and its time limit is fixed at 30 seconds.
        val newLevel = StageLevelEntity(
            stageId = state.selectedStage,
            levelNumber = state.newLevelNumber,
            title = state.newLevelTitle,
            description = state.newLevelDescription,
            passingScorePercent = state.newLevelPassingScore,
            timeLimitSeconds = 30,
            orderIndex = state.newLevelNumber
        )

        viewModelScope.launch {
            repository.addStageLevel(newLevel)
            // Only the title and description are cleared. The level number and passing score
            // remain for the next level.
            _uiState.value = state.copy(
                newLevelTitle = "",
                newLevelDescription = "",
                successMessage = "تمت إضافة المستوى إلى المرحلة المحددة!"
            )
        }
    }

    fun deleteLevel(levelId: Int) {
        viewModelScope.launch {
            // The level is removed by its integer id. The success message is then copied onto the
            // current state, as in deleteStage.
            repository.deleteStageLevel(levelId)
            _uiState.value = _uiState.value.copy(successMessage = "تم حذف المستوى.")
        }
    }

    fun deleteCustomQuestion(question: CustomQuestionEntity) {
        viewModelScope.launch {
            // Unlike the other delete methods, this sets no message and makes no other change to
            // the UI state.
            repository.deleteCustomQuestion(question)
        }
    }
}
