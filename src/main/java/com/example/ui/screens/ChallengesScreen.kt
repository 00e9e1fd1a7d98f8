package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** Title and short description of each challenge; the first is QuizViewModel.loadRandomChallenge's default. */
private val challengeItems = listOf(
    "تحدي مراجعة عشوائية" to "أسئلة عشوائية من جميع المراحل لمراجعة ما تعلمته",
    "تحدي السرعة" to "أجب بأسرع ما يمكن قبل انتهاء الوقت",
    "تحدي القرآن الكريم" to "اختبر معلوماتك في آيات القرآن الكريم وتفسيرها",
    "تحدي السيرة النبوية" to "أسئلة عن سيرة النبي ﷺ وأحداثها"
)

@Composable
fun ChallengesScreen(onStartChallenge: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("challenges_screen")
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("التحديات", style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.primary)
        Text("اختر تحدياً لاختبار معلوماتك", style = MaterialTheme.typography.bodyMedium)
        challengeItems.forEachIndexed { index, (title, description) ->
            Card(
                onClick = { onStartChallenge(title) },
                modifier = Modifier.fillMaxWidth().testTag("challenge_$index")
            ) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        Text(description, style = MaterialTheme.typography.bodySmall)
                    }
                    Icon(Icons.Filled.PlayArrow, contentDescription = "ابدأ")
                }
            }
        }
    }
}
