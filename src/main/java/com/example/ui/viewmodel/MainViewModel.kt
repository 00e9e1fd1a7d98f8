/*
 * Holds the quiz app's UI state by building the database, the quiz repository and the preferences
 * repository, then turning their flows into StateFlows shared in viewModelScope. The UI reads only
 * these StateFlows and writes back through the launch-based methods, each running a single
 * repository call in its own coroutine. Search text goes into one MutableStateFlow that drives the
 * debounced search results. The statistics flow reruns its query whenever stage progress, answers,
 * user stats or the last active location change.
 */
package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.ActiveQuizSessionEntity
import com.example.data.local.BookmarkEntity
import com.example.data.local.CategoryEntity
import com.example.data.local.ComprehensiveStatistics
import com.example.data.local.QuestionEntity
import com.example.data.local.QuizDatabase
import com.example.data.local.UserStatsEntity
import com.example.data.repository.QuizRepository
import com.example.data.repository.StageWithProgress
import com.example.data.repository.UserPreferencesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val database = QuizDatabase.getDatabase(application, viewModelScope)
    val repository = QuizRepository(database.quizDao())
    val preferencesRepository = UserPreferencesRepository(application)

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Every StateFlow here uses WhileSubscribed(5000), so upstream collection stops five seconds
     * after the last collector leaves and a quick screen rotation keeps the same query running.
     * Collectors see the given initial value until the first emission arrives.
     */
    val stagesWithProgress: StateFlow<List<StageWithProgress>> = repository.stagesWithProgress
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * A null row from the repository is replaced by a default UserStatsEntity, so collectors never
     * receive null.
     */
    val userStatsState: StateFlow<UserStatsEntity> = repository.userStats
        .map { it ?: UserStatsEntity() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UserStatsEntity())

    val categoriesState: StateFlow<List<CategoryEntity>> = repository.categories
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val bookmarksState: StateFlow<List<BookmarkEntity>> = repository.bookmarks
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val lastActiveStageLevel: StateFlow<Pair<String, Int>> = preferencesRepository.lastActiveStageLevelFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Pair("stage_1", 1))

    val darkModeState: StateFlow<String> = preferencesRepository.darkModeFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "SYSTEM")

    val activeSession: StateFlow<ActiveQuizSessionEntity?> = repository.activeSession
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The first three sources act only as triggers: their values are discarded, and any emission
     * reruns the full statistics query for the current stage and level. combine emits only after
     * each of the four sources has emitted once.
     */
    val comprehensiveStats: StateFlow<ComprehensiveStatistics> = combine(
        repository.stagesWithProgress,
        repository.allUserAnswers,
        repository.userStats,
        lastActiveStageLevel
    ) { _, _, _, activeLocation ->
        val (stageId, levelNumber) = activeLocation
        repository.getComprehensiveStatistics(stageId, levelNumber)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        ComprehensiveStatistics(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, "stage_1", 1)
    )

    val searchResults: StateFlow<List<QuestionEntity>> = _searchQuery
        .debounce(300)
        .flatMapLatest { query ->
            if (query.isBlank()) {
                // A blank query, including whitespace only, yields an empty list without calling
                // the repository.
                flowOf(emptyList())
            } else {
                repository.searchQuestions(query)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun onSearchQueryChanged(newQuery: String) {
        _searchQuery.value = newQuery
    }

    fun updateLastActiveStageLevel(
        stageId: String,
        levelNumber: Int,
        stageTitle: String = "",
        levelTitle: String = ""
    ) {
        // The write runs in viewModelScope and is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            preferencesRepository.saveLastActiveStageLevel(stageId, levelNumber, stageTitle, levelTitle)
        }
    }

    fun setDarkMode(mode: String) {
        viewModelScope.launch {
            preferencesRepository.setDarkMode(mode)
        }
    }

    fun toggleBookmark(question: QuestionEntity) {
        viewModelScope.launch {
            repository.toggleBookmark(question)
        }
    }

    fun resetAllProgress() {
        // Both resets run in order in one coroutine, so preferences are cleared only after the
        // progress reset completes, and not at all if it throws.
        viewModelScope.launch {
            repository.resetAllUserProgress()
            preferencesRepository.resetPreferences()
        }
    }
}
