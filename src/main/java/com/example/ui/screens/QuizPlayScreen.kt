package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.local.QuestionEntity
import com.example.data.local.QuestionType

@Composable
fun QuizPlayScreen(
    title: String,
    levelTitle: String,
    questions: List<QuestionEntity>,
    currentQuestionIndex: Int,
    selectedOptionIndex: Int?,
    isAnswerSubmitted: Boolean,
    isAnswerCorrect: Boolean,
    timeRemainingSeconds: Int,
    isQuizCompleted: Boolean,
    scorePercentage: Int,
    starsEarned: Int,
    isQuizPassed: Boolean,
    isNextLevelUnlocked: Boolean,
    isStageCompleted: Boolean,
    isNextStageUnlocked: Boolean,
    nextStageTitle: String?,
    onOptionSelected: (Int) -> Unit,
    onSubmitAnswer: () -> Unit,
    onNextQuestion: () -> Unit,
    onToggleBookmark: () -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToNextLevel: () -> Unit,
    onRestartQuiz: () -> Unit
) {
    Column(Modifier.fillMaxSize().testTag("quiz_screen")) {
        val question = if (isQuizCompleted || questions.isEmpty()) null
        else questions[currentQuestionIndex.coerceIn(0, questions.size - 1)]

        // Fixed header (back, titles, bookmark during play), outside the scrolling content.
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onNavigateBack, modifier = Modifier.testTag("back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "رجوع")
            }
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.primary)
                Text(levelTitle, style = MaterialTheme.typography.bodyMedium)
            }
            if (question != null) {
                IconButton(onClick = onToggleBookmark, modifier = Modifier.testTag("bookmark_button")) {
                    Icon(Icons.Filled.BookmarkBorder, contentDescription = "حفظ في المفضلة")
                }
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            when {
                isQuizCompleted -> QuizCompletedContent(
                    scorePercentage = scorePercentage,
                    starsEarned = starsEarned,
                    isQuizPassed = isQuizPassed,
                    isNextLevelUnlocked = isNextLevelUnlocked,
                    isStageCompleted = isStageCompleted,
                    isNextStageUnlocked = isNextStageUnlocked,
                    nextStageTitle = nextStageTitle,
                    onNavigateToNextLevel = onNavigateToNextLevel,
                    onRestartQuiz = onRestartQuiz,
                    onNavigateBack = onNavigateBack
                )
                question == null -> Column(
                    Modifier.fillMaxWidth().padding(top = 48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    CircularProgressIndicator()
                    Text("جاري التحميل...", style = MaterialTheme.typography.bodyLarge)
                }
                else -> QuizQuestionContent(
                    question = question,
                    displayIndex = currentQuestionIndex.coerceIn(0, questions.size - 1),
                    total = questions.size,
                    selectedOptionIndex = selectedOptionIndex,
                    isAnswerSubmitted = isAnswerSubmitted,
                    isAnswerCorrect = isAnswerCorrect,
                    timeRemainingSeconds = timeRemainingSeconds,
                    onOptionSelected = onOptionSelected,
                    onSubmitAnswer = onSubmitAnswer,
                    onNextQuestion = onNextQuestion
                )
            }
        }
    }
}

/** Options with their original index (0 = optionA ... 3 = optionD); blank ones are dropped. */
private fun quizOptionsOf(q: QuestionEntity): List<Pair<Int, String>> =
    if (q.type == QuestionType.TRUE_FALSE) {
        listOf(0 to q.optionA.ifBlank { "صح" }, 1 to q.optionB.ifBlank { "خطأ" })
    } else {
        listOf(q.optionA, q.optionB, q.optionC, q.optionD)
            .mapIndexed { i, text -> i to text }
            .filter { it.second.isNotBlank() }
    }

@Composable
private fun QuizQuestionContent(
    question: QuestionEntity,
    displayIndex: Int,
    total: Int,
    selectedOptionIndex: Int?,
    isAnswerSubmitted: Boolean,
    isAnswerCorrect: Boolean,
    timeRemainingSeconds: Int,
    onOptionSelected: (Int) -> Unit,
    onSubmitAnswer: () -> Unit,
    onNextQuestion: () -> Unit
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            "السؤال ${displayIndex + 1} من $total",
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.weight(1f).testTag("question_counter")
        )
        Text(
            "$timeRemainingSeconds ثانية",
            style = MaterialTheme.typography.labelLarge,
            color = if (timeRemainingSeconds <= 5) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
            modifier = Modifier.testTag("quiz_timer")
        )
    }

    Text(
        question.questionText,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().testTag("question_text")
    )

    quizOptionsOf(question).forEach { (index, text) ->
        val isSelected = selectedOptionIndex == index
        val isCorrectOption = isAnswerSubmitted && index == question.correctAnswerIndex
        val isWrongChoice = isAnswerSubmitted && isSelected && !isCorrectOption
        val container = when {
            isCorrectOption -> MaterialTheme.colorScheme.secondaryContainer
            isWrongChoice -> MaterialTheme.colorScheme.errorContainer
            isSelected -> MaterialTheme.colorScheme.primaryContainer
            else -> MaterialTheme.colorScheme.surfaceVariant
        }
        Card(
            onClick = { onOptionSelected(index) },
            enabled = !isAnswerSubmitted,
            colors = CardDefaults.cardColors(
                containerColor = container,
                disabledContainerColor = container,
                disabledContentColor = MaterialTheme.colorScheme.onSurface
            ),
            modifier = Modifier.fillMaxWidth().testTag("option_$index")
        ) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                if (isCorrectOption) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = "الإجابة الصحيحة", tint = MaterialTheme.colorScheme.primary)
                } else if (isWrongChoice) {
                    Icon(Icons.Filled.Cancel, contentDescription = "اختيارك", tint = MaterialTheme.colorScheme.error)
                }
            }
        }
    }

    if (!isAnswerSubmitted) {
        Button(
            onClick = onSubmitAnswer,
            enabled = selectedOptionIndex != null,
            modifier = Modifier.fillMaxWidth().testTag("submit_answer")
        ) {
            Text("تأكيد الإجابة")
        }
    } else {
        Text(
            if (isAnswerCorrect) "إجابة صحيحة" else "إجابة خاطئة",
            style = MaterialTheme.typography.titleMedium,
            color = if (isAnswerCorrect) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            modifier = Modifier.testTag("answer_result")
        )
        QuizInfoBlock("الشرح", question.explanation)
        QuizInfoBlock("فائدة إضافية", question.extraBenefit)
        QuizInfoBlock("المصدر", question.source)
        Button(onClick = onNextQuestion, modifier = Modifier.fillMaxWidth().testTag("next_question")) {
            Text("التالي")
        }
    }
}

@Composable
private fun QuizInfoBlock(label: String, value: String) {
    if (value.isBlank()) return
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun QuizCompletedContent(
    scorePercentage: Int,
    starsEarned: Int,
    isQuizPassed: Boolean,
    isNextLevelUnlocked: Boolean,
    isStageCompleted: Boolean,
    isNextStageUnlocked: Boolean,
    nextStageTitle: String?,
    onNavigateToNextLevel: () -> Unit,
    onRestartQuiz: () -> Unit,
    onNavigateBack: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("انتهى الاختبار", style = MaterialTheme.typography.headlineSmall)
        Text(
            "النتيجة: $scorePercentage%",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.testTag("score_text")
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            repeat(3) { i ->
                Icon(
                    Icons.Filled.Star,
                    contentDescription = null,
                    tint = if (i < starsEarned) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.outline
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                "النجوم: $starsEarned من 3",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.testTag("stars_text")
            )
        }
        Text(
            if (isQuizPassed) "ناجح" else "لم تجتز المستوى",
            style = MaterialTheme.typography.titleMedium,
            color = if (isQuizPassed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        )
        if (isStageCompleted) {
            Text("أتممت المرحلة", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
        }
        if (isNextStageUnlocked) {
            Text(
                if (nextStageTitle.isNullOrBlank()) "تم فتح المرحلة التالية" else "تم فتح المرحلة التالية: $nextStageTitle",
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.testTag("next_stage_text")
            )
        }
        Spacer(Modifier.height(8.dp))
        if (isNextLevelUnlocked) {
            Button(onClick = onNavigateToNextLevel, modifier = Modifier.fillMaxWidth().testTag("next_level_button")) {
                Text("المستوى التالي")
            }
        }
        OutlinedButton(onClick = onRestartQuiz, modifier = Modifier.fillMaxWidth().testTag("restart_button")) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text("إعادة المحاولة")
        }
        OutlinedButton(onClick = onNavigateBack, modifier = Modifier.fillMaxWidth()) {
            Text("العودة")
        }
    }
}
