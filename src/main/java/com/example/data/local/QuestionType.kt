/*
 * Lists the formats a QuestionEntity's type can take, each with an Arabic display label.
 */
package com.example.data.local

enum class QuestionType(val displayNameArabic: String) {
    MULTIPLE_CHOICE("اختيار من متعدد"),
    TRUE_FALSE("صح أم خطأ"),
    FILL_BLANK("أكمل الآية / الحديث"),
    ORDER_EVENTS("ترتيب الكلمات / الأحداث"),
    MATCHING("مطابقة المفهوم"),
    TIMED("تحدي سرعة الإجابة")
}
