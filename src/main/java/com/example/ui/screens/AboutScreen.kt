package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun AboutScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("about_screen")
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "عن التطبيق",
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.primary
        )
        Text(
            text = "تطبيق مسابقات في المعرفة الإسلامية يساعدك على التعلم واختبار معلوماتك بطريقة ممتعة ومتدرجة.",
            style = MaterialTheme.typography.bodyLarge
        )
        listOf(
            "مراحل ومستويات متدرجة، يُفتح كل مستوى بعد اجتياز ما قبله.",
            "تحديات عشوائية شاملة لاختبار معلوماتك.",
            "حفظ الأسئلة المهمة في المفضلة للرجوع إليها.",
            "البحث في بنك الأسئلة مع الإجابة الصحيحة والشرح.",
            "إحصائيات مفصلة لتقدمك ونقاطك ونجومك.",
            "إدارة المحتوى لإضافة الأسئلة والمراحل والمستويات."
        ).forEach { line ->
            Text(text = "• $line", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
