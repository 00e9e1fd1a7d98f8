/*
 * Hosts the app's whole Compose UI in one activity: MainActivity picks a light or dark theme from
 * MainViewModel's setting and hands three activity-scoped view models to MainAppScreen.
 * MainAppScreen collects their state flows, shows a bottom bar only on six tab routes, and maps
 * each route in a NavHost to a screen. Screens report user actions through callbacks that call
 * view-model methods and then navigate. Quiz routes carry URL-encoded titles in the path and
 * decode them on arrival. Both quiz routes render the one shared QuizViewModel state, so a quiz
 * has to be loaded into it before its route is opened.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.outlined.*
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.ui.screens.AdminContentScreen
import com.example.ui.screens.BookmarksScreen
import com.example.ui.screens.ChallengesScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.QuizPlayScreen
import com.example.ui.screens.SearchScreen
import com.example.ui.screens.StageLevelsScreen
import com.example.ui.screens.StatsScreen
import com.example.ui.theme.ZadAlMuslimTheme
import com.example.ui.viewmodel.AdminViewModel
import com.example.ui.viewmodel.MainViewModel
import com.example.ui.viewmodel.QuizViewModel
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class MainActivity : ComponentActivity() {
    /**
     * Each view model comes from viewModels(), so it is scoped to this activity and survives
     * configuration changes; the same three instances feed every screen below.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val quizViewModel: QuizViewModel by viewModels()
    private val adminViewModel: AdminViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Called before setContent so the content is drawn edge to edge behind the system bars.
        enableEdgeToEdge()
        
        setContent {
            // Lifecycle-aware collection stops while the activity is below STARTED; each new
            // setting recomposes the theme.
            val darkModeSetting by mainViewModel.darkModeState.collectAsStateWithLifecycle()
            
            // Only the exact strings LIGHT and DARK force a theme; any other value follows the
            // system, e.g. DARK yields true whatever the system uses.
            val isDarkTheme = when (darkModeSetting) {
                "LIGHT" -> false
                "DARK" -> true
                else -> isSystemInDarkTheme()
            }

            // The theme wraps the whole tree, so every screen picks up the resolved light or dark
            // scheme.
            ZadAlMuslimTheme(darkTheme = isDarkTheme) {
                MainAppScreen(
                    mainViewModel = mainViewModel,
                    quizViewModel = quizViewModel,
                    adminViewModel = adminViewModel
                )
            }
        }
    }
}

@Composable
fun MainAppScreen(
    mainViewModel: MainViewModel,
    quizViewModel: QuizViewModel,
    adminViewModel: AdminViewModel
) {
    // Remembered, so the back stack persists across recompositions for as long as MainAppScreen
    // stays composed.
    val navController = rememberNavController()
    // Read as state, so every navigation event recomposes this function and updates the bottom
    // bar's selection.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // For routes with arguments, this holds the pattern rather than the filled-in path, e.g.
    // levels/{stageId}/{stageTitle}/{stageDesc}, so it never equals a tab route there; it is null
    // before the first entry exists.
    val currentRoute = navBackStackEntry?.destination?.route

    // Opens a bottom-bar tab: the tab buttons and the stats buttons on home and stages use it.
    val navigateToTab: (String) -> Unit = { route ->
        navController.navigate(route) {
            // Pops everything above the start destination (home) and saves the popped entries'
            // state, so tab switches do not pile up entries; e.g. home, stats, then bookmarks
            // leaves home under bookmarks.
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            // Keeps a second copy of the target off the stack when it is already on top.
            launchSingleTop = true
            // Brings back the state that saveState stored for the target tab when it was popped
            // earlier.
            restoreState = true
        }
    }

    // Each flow is collected once here and passed down as a plain value, so the screens below take
    // data and callbacks rather than view models.
    val stagesWithProgress by mainViewModel.stagesWithProgress.collectAsStateWithLifecycle()
    val stats by mainViewModel.userStatsState.collectAsStateWithLifecycle()
    val comprehensiveStats by mainViewModel.comprehensiveStats.collectAsStateWithLifecycle()
    // A pair whose first value is the stage id and second the level number that HomeScreen offers
    // to continue.
    val lastActive by mainViewModel.lastActiveStageLevel.collectAsStateWithLifecycle()
    val bookmarks by mainViewModel.bookmarksState.collectAsStateWithLifecycle()
    
    // The query text and its results are separate flows; SearchScreen shows whatever results
    // MainViewModel publishes for the current query.
    val searchQuery by mainViewModel.searchQuery.collectAsStateWithLifecycle()
    val searchResults by mainViewModel.searchResults.collectAsStateWithLifecycle()

    // One quiz state backs both quiz routes, so whichever loader ran last decides what either
    // route shows.
    val quizState by quizViewModel.uiState.collectAsStateWithLifecycle()
    
    val adminState by adminViewModel.uiState.collectAsStateWithLifecycle()
    // Given an initial value, so the admin list starts empty until the flow first emits.
    val customQuestions by adminViewModel.customQuestions.collectAsStateWithLifecycle(initialValue = emptyList())
    val allAdminStages by adminViewModel.stages.collectAsStateWithLifecycle()
    val allAdminLevels by adminViewModel.allLevels.collectAsStateWithLifecycle()

    // Define bottom navigation items
    val bottomNavItems = listOf(
        NavItem(
            route = "home", label = "الرئيسية",
            selectedIcon = Icons.Filled.Home, unselectedIcon = Icons.Outlined.Home
        ),
        NavItem(
            route = "stages", label = "المراحل",
            selectedIcon = Icons.Filled.Layers, unselectedIcon = Icons.Outlined.Layers
        ),
        NavItem(
            route = "challenges", label = "التحديات",
            selectedIcon = Icons.Filled.EmojiEvents, unselectedIcon = Icons.Outlined.EmojiEvents
        ),
        NavItem(
            route = "bookmarks", label = "المفضلة",
            selectedIcon = Icons.Filled.Bookmark, unselectedIcon = Icons.Outlined.BookmarkBorder
        ),
        NavItem(
            route = "stats", label = "الإحصائيات",
            selectedIcon = Icons.Filled.BarChart, unselectedIcon = Icons.Outlined.BarChart
        ),
        NavItem(
            route = "about", label = "عن التطبيق",
            selectedIcon = Icons.Filled.Info, unselectedIcon = Icons.Outlined.Info
        )
    )

    // Routes to show Bottom Navigation Bar
    val showBottomBar = currentRoute in listOf("home", "stages", "challenges", "bookmarks", "stats", "about")

    // The bar is composed only when the current route is in the six-route list above. That list
    // has to match the NavItem routes, since a tab missing from it would hide the bar on its own
    // screen.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (showBottomBar) {
                NavigationBar(
                    containerColor = MaterialTheme.colorScheme.surface,
                    tonalElevation = 6.dp
                ) {
                    // Tabs appear in list order; the selected one shows its filled icon and the
                    // others their outlined icon.
                    bottomNavItems.forEach { item ->
                        val isSelected = currentRoute == item.route
                        // Each item gets the test tag nav_item_ followed by its route, e.g.
                        // nav_item_stats.
                        NavigationBarItem(
                            selected = isSelected,
                            onClick = {
                                if (currentRoute != item.route) {
                                    // Tapping the tab that is already selected does nothing, so
                                    // that tab is not popped and restored.
                                    navigateToTab(item.route)
                                }
                            },
                            icon = {
                                Icon(
                                    imageVector = if (isSelected) item.selectedIcon else item.unselectedIcon,
                                    contentDescription = item.label
                                )
                            },
                            modifier = Modifier.testTag("nav_item_${item.route}"),
                            label = {
                                Text(
                                    text = item.label,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        val launchStageLevelQuiz: (String, Int, String, String) -> Unit = { stageId, levelNumber, stageTitle, levelTitle ->
            mainViewModel.updateLastActiveStageLevel(stageId, levelNumber)
            quizViewModel.loadStageLevelQuiz(stageId, levelNumber, stageTitle, levelTitle)
            
            val encodedStageTitle = URLEncoder.encode(stageTitle, StandardCharsets.UTF_8.toString())
            val encodedLevelTitle = URLEncoder.encode(levelTitle, StandardCharsets.UTF_8.toString())
            navController.navigate("quiz/$stageId/$levelNumber/$encodedStageTitle/$encodedLevelTitle")
        }

        // The quiz launcher just above records the stage and level as last active and loads the
        // quiz into QuizViewModel before navigating, so the quiz route finds its questions ready.
        // This launcher only navigates, because the levels route fetches its own data. Titles are
        // URL-encoded since they become path segments, where spaces or slashes would break route
        // matching.
        val launchStageLevels: (String, String, String) -> Unit = { stageId, stageTitle, stageDesc ->
            val encodedStageTitle = URLEncoder.encode(stageTitle, StandardCharsets.UTF_8.toString())
            val encodedStageDesc = URLEncoder.encode(stageDesc, StandardCharsets.UTF_8.toString())
            navController.navigate("levels/$stageId/$encodedStageTitle/$encodedStageDesc")
        }

        // Like the quiz launcher, this loads the challenge into QuizViewModel before opening the
        // route, because the challenge screen renders that shared state.
        val launchChallenge: (String) -> Unit = { challengeTitle ->
            quizViewModel.loadRandomChallenge(challengeTitle)
            val encodedTitle = URLEncoder.encode(challengeTitle, StandardCharsets.UTF_8.toString())
            navController.navigate("quiz_challenge/$encodedTitle")
        }

        // Starts at home; each destination below renders only while its route is on top, inside
        // the Scaffold's inner padding.
        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.padding(innerPadding)
        ) {
            // 1. Home Dashboard Screen
            composable("home") {
                // Continuing a level has no level title at hand, so one is built from the number,
                // e.g. level 3 gives المستوى 3. Stats opens as a tab, while search and admin are
                // pushed onto the stack.
                HomeScreen(
                    stats = stats,
                    stagesWithProgress = stagesWithProgress,
                    lastActiveStageId = lastActive.first,
                    lastActiveLevelNumber = lastActive.second,
                    onContinueStageLevel = { stageId, levelNum, stageTitle ->
                        launchStageLevelQuiz(stageId, levelNum, stageTitle, "المستوى $levelNum")
                    },
                    onStageSelected = { stageId, stageTitle, stageDesc ->
                        launchStageLevels(stageId, stageTitle, stageDesc)
                    },
                    onChallengeStarted = { challTitle ->
                        launchChallenge(challTitle)
                    },
                    onSearchClick = {
                        navController.navigate("search")
                    },
                    onStatsClick = {
                        navigateToTab("stats")
                    },
                    onAdminClick = {
                        navController.navigate("admin")
                    }
                )
            }

            // 2. Stages Overview (shows the same screen as Home)
            composable("stages") {
                // Same screen and callbacks as home; only the route differs, so the bottom bar
                // marks the stages tab as selected.
                HomeScreen(
                    stats = stats,
                    stagesWithProgress = stagesWithProgress,
                    lastActiveStageId = lastActive.first,
                    lastActiveLevelNumber = lastActive.second,
                    onContinueStageLevel = { stageId, levelNum, stageTitle ->
                        launchStageLevelQuiz(stageId, levelNum, stageTitle, "المستوى $levelNum")
                    },
                    onStageSelected = { stageId, stageTitle, stageDesc ->
                        launchStageLevels(stageId, stageTitle, stageDesc)
                    },
                    onChallengeStarted = { challTitle ->
                        launchChallenge(challTitle)
                    },
                    onSearchClick = {
                        navController.navigate("search")
                    },
                    onStatsClick = {
                        navigateToTab("stats")
                    },
                    onAdminClick = {
                        navController.navigate("admin")
                    }
                )
            }

            // 3. Stage Levels Screen
            composable(
                route = "levels/{stageId}/{stageTitle}/{stageDesc}",
                arguments = listOf(
                    navArgument("stageId") { type = NavType.StringType },
                    navArgument("stageTitle") { type = NavType.StringType },
                    navArgument("stageDesc") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val stageId = backStackEntry.arguments?.getString("stageId") ?: "stage_1"
                // These fallbacks apply only when the bundle lacks a value, since the route
                // pattern requires every segment.
                val encodedTitle = backStackEntry.arguments?.getString("stageTitle") ?: "المرحلة"
                val encodedDesc = backStackEntry.arguments?.getString("stageDesc") ?: ""
                
                // Reverses the launcher's URLEncoder step, turning + back into spaces and percent
                // escapes into characters. A malformed escape makes URLDecoder throw
                // IllegalArgumentException, and the raw argument is then shown instead of
                // crashing.
                val stageTitle = try { URLDecoder.decode(encodedTitle, StandardCharsets.UTF_8.toString()) } catch (e: Exception) { encodedTitle }
                val stageDesc = try { URLDecoder.decode(encodedDesc, StandardCharsets.UTF_8.toString()) } catch (e: Exception) { encodedDesc }

                // Collected with an empty initial list, so the screen shows no levels until the
                // repository flow emits for this stageId.
                val levelsWithProgress by mainViewModel.repository.getStageLevelsWithProgress(stageId)
                    .collectAsStateWithLifecycle(initialValue = emptyList())

                // Picking a level goes through the shared quiz launcher, with the decoded stage
                // title and the level's own title.
                StageLevelsScreen(
                    stageTitle = stageTitle,
                    stageDescription = stageDesc,
                    levels = levelsWithProgress,
                    onNavigateBack = { navController.popBackStack() },
                    onLevelSelected = { levelNum, lvlTitle ->
                        launchStageLevelQuiz(stageId, levelNum, stageTitle, lvlTitle)
                    }
                )
            }

            // 4. Generic Quiz Screen (for Stage Levels)
            composable(
                route = "quiz/{stageId}/{levelNumber}/{stageTitle}/{levelTitle}",
                arguments = listOf(
                    navArgument("stageId") { type = NavType.StringType },
                    navArgument("levelNumber") { type = NavType.IntType },
                    navArgument("stageTitle") { type = NavType.StringType },
                    navArgument("levelTitle") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val stageId = backStackEntry.arguments?.getString("stageId") ?: "stage_1"
                // getInt returns a primitive, so the fallback of 1 applies only when the arguments
                // bundle itself is null.
                val levelNumber = backStackEntry.arguments?.getInt("levelNumber") ?: 1
                // The encoded titles are decoded just below; the defaults are used only when the
                // bundle is null.
                val encodedStageTitle = backStackEntry.arguments?.getString("stageTitle") ?: "المرحلة الأولى"
                val encodedLevelTitle = backStackEntry.arguments?.getString("levelTitle") ?: "المستوى 1"

                // Decoded the same way as on the levels route, with the raw text kept when
                // decoding fails.
                val stageTitle = try { URLDecoder.decode(encodedStageTitle, StandardCharsets.UTF_8.toString()) } catch (e: Exception) { encodedStageTitle }
                val levelTitle = try { URLDecoder.decode(encodedLevelTitle, StandardCharsets.UTF_8.toString()) } catch (e: Exception) { encodedLevelTitle }


                // All progress and results come from quizState; the route arguments supply only
                // the titles, plus the stage and level used by next level and restart. Restart
                // reloads the same level with no navigation, so the screen re-renders from the
                // fresh state.
                QuizPlayScreen(
                    title = stageTitle,
                    levelTitle = levelTitle,
                    questions = quizState.questions,
                    currentQuestionIndex = quizState.currentQuestionIndex,
                    selectedOptionIndex = quizState.selectedOptionIndex,
                    isAnswerSubmitted = quizState.isAnswerSubmitted,
                    isAnswerCorrect = quizState.isCorrect,
                    timeRemainingSeconds = quizState.timeRemainingSeconds,
                    isQuizCompleted = quizState.isQuizCompleted,
                    scorePercentage = quizState.scorePercentage,
                    starsEarned = quizState.starsEarned,
                    isQuizPassed = quizState.isPassed,
                    isNextLevelUnlocked = quizState.isNextLevelUnlocked,
                    isStageCompleted = quizState.isStageCompleted,
                    isNextStageUnlocked = quizState.isNextStageUnlocked,
                    nextStageTitle = quizState.nextStageTitle,
                    onOptionSelected = { idx -> quizViewModel.selectOption(idx) },
                    onSubmitAnswer = { quizViewModel.submitAnswer() },
                    onNextQuestion = { quizViewModel.nextQuestion() },
                    onToggleBookmark = { quizViewModel.toggleCurrentQuestionBookmark() },
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToNextLevel = {
                        val nextLvl = levelNumber + 1
                        val nextLvlTitle = "المستوى $nextLvl"
                        mainViewModel.updateLastActiveStageLevel(stageId, nextLvl)
                        quizViewModel.loadStageLevelQuiz(stageId, nextLvl, stageTitle, nextLvlTitle)
                        
                        val encStageTitle = URLEncoder.encode(stageTitle, StandardCharsets.UTF_8.toString())
                        val encLvlTitle = URLEncoder.encode(nextLvlTitle, StandardCharsets.UTF_8.toString())
                        navController.navigate("quiz/$stageId/$nextLvl/$encStageTitle/$encLvlTitle") {
                            // The next level is levelNumber + 1, e.g. 2 becomes 3 with the label
                            // المستوى 3, and it is recorded and loaded before navigating. If a
                            // levels screen is on the back stack, every entry above it is popped,
                            // so the finished quiz is removed and Back returns to the level list.
                            popUpTo("levels/{stageId}/{stageTitle}/{stageDesc}")
                        }
                    },
                    onRestartQuiz = {
                        quizViewModel.loadStageLevelQuiz(stageId, levelNumber, stageTitle, levelTitle)
                    }
                )
            }

            // 5. Quiz Challenge Screen
            composable(
                route = "quiz_challenge/{challengeTitle}",
                arguments = listOf(
                    navArgument("challengeTitle") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val encodedChallTitle = backStackEntry.arguments?.getString("challengeTitle") ?: "تحدي إسلامي"
                // Decoded like the other titles; the raw argument is kept if decoding throws.
                val challengeTitle = try { URLDecoder.decode(encodedChallTitle, StandardCharsets.UTF_8.toString()) } catch (e: Exception) { encodedChallTitle }


                // Challenges have no level or stage to unlock, so those flags are fixed to false
                // and nextStageTitle to null. Next level simply pops back, and restart calls
                // loadRandomChallenge again with the same title.
                QuizPlayScreen(
                    title = "التحدي اليومي الشامل",
                    levelTitle = challengeTitle,
                    questions = quizState.questions,
                    currentQuestionIndex = quizState.currentQuestionIndex,
                    selectedOptionIndex = quizState.selectedOptionIndex,
                    isAnswerSubmitted = quizState.isAnswerSubmitted,
                    isAnswerCorrect = quizState.isCorrect,
                    timeRemainingSeconds = quizState.timeRemainingSeconds,
                    isQuizCompleted = quizState.isQuizCompleted,
                    scorePercentage = quizState.scorePercentage,
                    starsEarned = quizState.starsEarned,
                    isQuizPassed = quizState.isPassed,
                    isNextLevelUnlocked = false,
                    isStageCompleted = false,
                    isNextStageUnlocked = false,
                    nextStageTitle = null,
                    onOptionSelected = { idx -> quizViewModel.selectOption(idx) },
                    onSubmitAnswer = { quizViewModel.submitAnswer() },
                    onNextQuestion = { quizViewModel.nextQuestion() },
                    onToggleBookmark = { quizViewModel.toggleCurrentQuestionBookmark() },
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToNextLevel = {
                        navController.popBackStack()
                    },
                    onRestartQuiz = {
                        quizViewModel.loadRandomChallenge(challengeTitle)
                    }
                )
            }

            // 6. Challenges Screen
            composable("challenges") {
                // Starting a challenge here pushes the challenge route on top of this tab rather
                // than switching tabs.
                ChallengesScreen(
                    onStartChallenge = { title ->
                        launchChallenge(title)
                    }
                )
            }

            // 7. Bookmarks Screen
            composable("bookmarks") {
                // The tapped id is looked up only among the questions of the quiz currently loaded
                // in QuizViewModel; when none matches, the tap does nothing.
                BookmarksScreen(
                    bookmarks = bookmarks,
                    onToggleBookmark = { qId ->
                        quizState.questions.find { it.id == qId }?.let { qToToggle ->
                            mainViewModel.toggleBookmark(qToToggle)
                        }
                    }
                )
            }

            // 8. Search Screen
            composable("search") {
                // Every query change goes straight to MainViewModel; Back pops the search entry to
                // return to the screen that opened it.
                SearchScreen(
                    searchQuery = searchQuery,
                    searchResults = searchResults,
                    onQueryChange = { query -> mainViewModel.onSearchQueryChanged(query) },
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // 9. Stats Screen
            composable("stats") {
                // Reset is delegated to MainViewModel; the screen shows whatever
                // comprehensiveStats emits next.
                StatsScreen(
                    stats = comprehensiveStats,
                    onResetProgress = {
                        mainViewModel.resetAllProgress()
                    }
                )
            }

            // 10. Admin Content Configuration Screen
            composable("admin") {
                // Form fields live in AdminViewModel state and are passed in one by one. Each edit
                // sends every field of its form back in a single update call, and the save, create
                // and delete actions act on that stored state.
                AdminContentScreen(
                    currentTab = adminState.currentTab,
                    stages = allAdminStages,
                    allLevels = allAdminLevels,
                    selectedStage = adminState.selectedStage,
                    selectedLevel = adminState.selectedLevel,
                    questionText = adminState.questionText,
                    optionA = adminState.optionA,
                    optionB = adminState.optionB,
                    optionC = adminState.optionC,
                    optionD = adminState.optionD,
                    correctAnswerIndex = adminState.correctAnswerIndex,
                    explanation = adminState.explanation,
                    extraBenefit = adminState.extraBenefit,
                    source = adminState.source,
                    newStageTitle = adminState.newStageTitle,
                    newStageDescription = adminState.newStageDescription,
                    newStageOrder = adminState.newStageOrder,
                    newLevelTitle = adminState.newLevelTitle,
                    newLevelDescription = adminState.newLevelDescription,
                    newLevelNumber = adminState.newLevelNumber,
                    newLevelPassingScore = adminState.newLevelPassingScore,
                    isSavedSuccess = adminState.isSavedSuccess,
                    errorMessage = adminState.errorMessage,
                    successMessage = adminState.successMessage,
                    customQuestionsList = customQuestions,
                    onTabChange = { tab -> adminViewModel.selectTab(tab) },
                    onUpdateQuestionFields = { st, lvl, qText, optA, optB, optC, optD, cIdx, exp, bnf, src ->
                        adminViewModel.updateQuestionFields(st, lvl, qText, optA, optB, optC, optD, cIdx, exp, bnf, src)
                    },
                    onUpdateStageFields = { title, desc, order ->
                        adminViewModel.updateNewStageFields(title, desc, order)
                    },
                    onUpdateLevelFields = { title, desc, num, pass ->
                        adminViewModel.updateNewLevelFields(title, desc, num, pass)
                    },
                    onSaveQuestion = { adminViewModel.saveQuestion() },
                    onCreateStage = { adminViewModel.createStage() },
                    onDeleteStage = { stId -> adminViewModel.deleteStage(stId) },
                    onCreateLevel = { adminViewModel.createLevel() },
                    onDeleteLevel = { lvlId -> adminViewModel.deleteLevel(lvlId) },
                    onDeleteCustomQuestion = { q -> adminViewModel.deleteCustomQuestion(q) },
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // 11. About Screen
            composable("about", content = ComposableSingletonsMainActivity.aboutContent)
        }
    }
}
