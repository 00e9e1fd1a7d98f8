package com.example.data.local

/**
 * Fixed starter content kept in one object instance; Kotlin builds its entries once, when the
 * object is first accessed.
 */
object SeedData {

    /**
     * Each entry pairs a lowercase id and an "ic_" icon name with Arabic display text, and uses
     * one of three hex colour strings. Every id here is distinct; keep added ids distinct, since a
     * lookup by id would otherwise match several entries.
     */
    private val categories = listOf(
        CategoryEntity("quran", "القرآن الكريم", "آيات، سور، أسباب النزول وأحكام التلاوة واللطائف", "ic_quran", 30, "#0F5A47"),
        CategoryEntity("sunnah", "السنة النبوية", "أحاديث شريفة وشروح المصطلحات وفضائل الأعمال", "ic_sunnah", 30, "#137A60"),
        CategoryEntity("seerah", "السيرة النبوية", "حياة النبي ﷺ والغزوات والشمائل والمواقف", "ic_seerah", 30, "#2E7D32"),
        CategoryEntity("prophets", "قصص الأنبياء", "سير الأنبياء والرسل عليهم السلام ومعجزاتهم", "ic_prophets", 30, "#0F5A47"),
        CategoryEntity("companions", "الصحابة الكرام", "سير الصحابة ومواقفهم وفضلهم ورواياتهم", "ic_companions", 30, "#137A60"),
        CategoryEntity("caliphs", "الخلفاء الراشدون", "عهد أبي بكر، عمر، عثمان، وعلي رضي الله عنهم", "ic_caliphs", 30, "#0F5A47"),
        CategoryEntity("fiqh", "الفقه الإسلامي", "أحكام الطهارة، الصلاة، الزكاة والمعاملات", "ic_fiqh", 30, "#2E7D32"),
        CategoryEntity("aqeedah", "العقيدة الإسلامية", "أركان الإيمان والتوحيد والأسماء والصفات", "ic_aqeedah", 30, "#137A60"),
        CategoryEntity("ethics", "الأخلاق الإسلامية", "فضائل الأخلاق كالصدق والحلم والأمانة والمروءة", "ic_ethics", 30, "#0F5A47"),
        CategoryEntity("etiquette", "الآداب الإسلامية", "آداب الطعام والشراب والسلام والاستئذان والمجالس", "ic_etiquette", 30, "#2E7D32"),
        CategoryEntity("names_of_allah", "أسماء الله الحسنى", "معاني أسماء الله ودلائلها ومقتضياتها والتعبد بها", "ic_names", 30, "#137A60"),
        CategoryEntity("mosques", "المساجد والمقدسات", "المسجد الحرام، المسجد النبوي والمسجد الأقصى والمعالم", "ic_mosques", 30, "#0F5A47"),
        CategoryEntity("history", "التاريخ والحضارة", "الفتوحات والدول الإسلامية والعلماء والاكتشافات", "ic_history", 30, "#2E7D32"),
        CategoryEntity("ramadan", "رمضان والصيام", "أحكام الصيام والقيام والاعتكاف وفضل الشهر", "ic_ramadan", 30, "#137A60"),
        CategoryEntity("hajj", "الحج والعمرة", "مناسك الحج والعمرة والمواقيت والأحكام", "ic_hajj", 30, "#0F5A47")
    )

}
