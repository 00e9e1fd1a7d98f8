package com.example.data.local

/**
 * Fixed rows for three stages and their eighteen levels. Only stage_1 starts with isCompleted =
 * true, and every stage uses the same passingScore of 70, so a new stage needs both fields set by
 * hand to fit in.
 */
object SeedData {

    // Gamified stages seed
    val stages = listOf(
        StageEntity(
            id = "stage_1",
            title = "المرحلة الأولى: الأساسيات والمدخل إلى العلوم الشرعية",
            description = "تأسيس المعرفة في أركان الإسلام والإيمان، السيرة العطرة في مكة، فضائل الأخلاق والآداب، وفقه الطهارة والصلاة.",
            orderIndex = 1,
            icon = "menu_book",
            colorHex = "#0F5A47",
            isCompleted = true,
            passingScore = 70
        ),
        StageEntity(
            id = "stage_2",
            title = "المرحلة الثانية: التأصيل وفقه العبادات ومناقب الصحابة",
            description = "التعمق في تفسير القرآن العظيم، أحاديث الأحكام، العهد المدني والغزوات الكبرى، ومواقف الخلفاء الراشدين رضي الله عنهم.",
            orderIndex = 2,
            icon = "school",
            colorHex = "#137A60",
            isCompleted = false,
            passingScore = 70
        ),
        StageEntity(
            id = "stage_3",
            title = "المرحلة الثالثة: الإتقان وعلوم الحديث والحضارة الإسلامية",
            description = "المعارف المتقدمة في مصطلح الحديث، أصول الفقه، أسماء الله الحسنى ومعانيها الدقيقة، وتاريخ الفتوحات وحضارة المسلمين.",
            orderIndex = 3,
            icon = "workspace_premium",
            colorHex = "#2E7D32",
            isCompleted = false,
            passingScore = 70
        )
    )

    /**
     * Arguments are positional, so their order must match the StageLevelEntity constructor. The
     * first argument runs 1 to 18 across all stages and never restarts, so each level's is unique.
     * The second argument must equal one of the stage ids above exactly, such as "stage_2". The
     * third and last arguments restart at 1 in each stage and are equal in every row: level 7 is
     * the first level of stage_2. The 70 in each row matches the stages' passingScore. Each stage
     * has six levels.
     */
    val stageLevels = listOf(
        // ----------------- Stage 1 Levels -----------------
        StageLevelEntity(1, "stage_1", 1, "أركان الإسلام والإيمان والتوحيد", "شهادة التوحيد، أركان الإيمان الستة، والفرق بين الإسلام والإيمان والإحسان.", 70, 30, 1),
        StageLevelEntity(2, "stage_1", 2, "سيرة النبي ﷺ والعهد المكي", "مولد النبي ﷺ، نزول الوحي، الدعوة السرية والجهرية، والهجرة إلى الحبشة والمدينة.", 70, 30, 2),
        StageLevelEntity(3, "stage_1", 3, "فضائل الأخلاق والآداب النبوية", "الصدق، الأمانة، بر الوالدين، صلة الرحم، وآداب الطعام والشراب والسلام.", 70, 30, 3),
        StageLevelEntity(4, "stage_1", 4, "قصص أولي العزم من الرسل", "نوح، إبراهيم، موسى، عيسى، ومحمد عليهم أفضل الصلاة وأتم التسليم.", 70, 30, 4),
        StageLevelEntity(5, "stage_1", 5, "فقه الطهارة والصلاة", "شروط الصلاة وأركانها وواجباتها، وسنن الوضوء ونواقضه ومبطلات الصلاة.", 70, 30, 5),
        StageLevelEntity(6, "stage_1", 6, "معارف من قصار السور وأحكام التلاوة", "تفسير الفاتحة، الإخلاص، المعوذتين، والمدود والغنّة وأحكام النون الساكنة.", 70, 30, 6),

        // ----------------- Stage 2 Levels -----------------
        StageLevelEntity(7, "stage_2", 1, "لطائف وأسرار سور القرآن الكريم", "مقاصد السور، أطول آية وأعظم سورة، وأسباب النزول في السور المدنية.", 70, 30, 1),
        StageLevelEntity(8, "stage_2", 2, "السيرة النبوية بالمدينة والغزوات الكبرى", "بناء المسجد، وثيقة المدينة، غزوة بدر الكبرى، أحد، الخندق، وفتح مكة.", 70, 30, 2),
        StageLevelEntity(9, "stage_2", 3, "مناقب الخلفاء الراشدين والصحابة الأجلاء", "سيرة أبي بكر وعمر وعثمان وعلي، والعشرة المبشرين بالجنة، وأمهات المؤمنين.", 70, 30, 3),
        StageLevelEntity(10, "stage_2", 4, "فقه الزكاة والصيام والحج", "أنصبة الزكاة، مصارفها، أحكام الصوم ومفطراته، وأركان الحج والعمرة وواجباتها.", 70, 30, 4),
        StageLevelEntity(11, "stage_2", 5, "الأحاديث النبوية الجامعة في تزكية النفوس", "الأربعون النووية، أحاديث النوايا، الإخلاص، الورع، والتوكل على الله.", 70, 30, 5),
        StageLevelEntity(12, "stage_2", 6, "الأحكام والسنن المهجورة", "السنن الرواتب، صلاة الضحى، قيام الليل، وأذكار الصباح والمساء وأدعية الأحوال.", 70, 30, 6),

        // ----------------- Stage 3 Levels -----------------
        StageLevelEntity(13, "stage_3", 1, "علوم القرآن وأسباب النزول المتقدمة", "الناسخ والمنسوخ، المحكم والمتشابه، إعجاز القرآن، وتاريخ جمع المصحف الشريف.", 70, 30, 1),
        StageLevelEntity(14, "stage_3", 2, "أصول مصطلح الحديث ورجال السند", "الحديث الصحيح والحسن والضعيف والمتواتر والآحاد، وشروط الأئمة الستة.", 70, 30, 2),
        StageLevelEntity(15, "stage_3", 3, "معاني ودلائل أسماء الله الحسنى العظيمة", "الفروق بين الأسماء المتقاربة، آثار الإيمان بها، ودعاء الله بأسمائه وصفاته العلى.", 70, 30, 3),
        StageLevelEntity(16, "stage_3", 4, "تاريخ الفتوحات والدول والحضارة الإسلامية", "فتوح الشام والعراق ومصر والأندلس، ومعارك القادسية واليرموك وحطين وعين جالوت.", 70, 30, 4),
        StageLevelEntity(17, "stage_3", 5, "أئمة المذاهب وعلماء الإسلام ومصنفاتهم", "أبو حنيفة، مالك، الشافعي، أحمد بن حنبل، والبخاري ومسلم والنووي وابن تيمية.", 70, 30, 5),
        StageLevelEntity(18, "stage_3", 6, "الموسوعة الختامية والدرر النادرة", "مسائل دقيقة في الفقه والأصول واللغة والتاريخ لإتقان المرحلة العليا.", 70, 30, 6)
    )
}
