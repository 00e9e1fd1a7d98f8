package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.theme.ZadAlMuslimTheme
import com.example.ui.viewmodel.AdminViewModel
import com.example.ui.viewmodel.MainViewModel
import com.example.ui.viewmodel.QuizViewModel

class MainActivity : ComponentActivity() {
    /**
     * Activity-scoped, so all three view models survive rotation.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val quizViewModel: QuizViewModel by viewModels()
    private val adminViewModel: AdminViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        enableEdgeToEdge()
        
        setContent {
            // Collection pauses while the activity is below STARTED, and each new setting
            // recomposes the theme.
            val darkModeSetting by mainViewModel.darkModeState.collectAsStateWithLifecycle()
            
            // Only the exact strings "LIGHT" and "DARK" force a theme; any other value follows the
            // system setting.
            val isDarkTheme = when (darkModeSetting) {
                "LIGHT" -> false
                "DARK" -> true
                else -> isSystemInDarkTheme()
            }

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
