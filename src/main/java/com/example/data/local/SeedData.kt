/*
 * Defines the fixed starting content of the quiz as four read-only lists, built once when SeedData
 * is first touched, like any Kotlin object. The lists share no state and link only through
 * matching values. Levels and questions name their stage by an id string such as "stage_1".
 * Questions also name their category by an id such as "aqeedah", and their level by levelNumber.
 * In each question, correctAnswerIndex counts from zero starting at optionA, so question 1's value
 * of 1 selects optionB, "خمسة". True/false rows fill only optionA and optionB, so for them only
 * indexes 0 and 1 make sense.
 */
package com.example.data.local

/**
 * Fixed rows for three stages and their eighteen levels. Only stage_1 starts with
 * isUnlockedByDefault = true, and every stage uses the same minPassingScorePercent of 70, so a new
 * stage needs both fields set by hand to fit in.
 */
object SeedData {

    // Gamified stages seed
    val stages = listOf(
        StageEntity(
            id = "stage_1",
            title = "المرحلة الأولى: الأساسيات والمدخل إلى العلوم الشرعية",
            description = "تأسيس المعرفة في أركان الإسلام والإيمان، السيرة العطرة في مكة، فضائل الأخلاق والآداب، وفقه الطهارة والصلاة.",
            orderIndex = 1,
            iconName = "menu_book",
            colorHex = "#0F5A47",
            isUnlockedByDefault = true,
            minPassingScorePercent = 70
        ),
        StageEntity(
            id = "stage_2",
            title = "المرحلة الثانية: التأصيل وفقه العبادات ومناقب الصحابة",
            description = "التعمق في تفسير القرآن العظيم، أحاديث الأحكام، العهد المدني والغزوات الكبرى، ومواقف الخلفاء الراشدين رضي الله عنهم.",
            orderIndex = 2,
            iconName = "school",
            colorHex = "#137A60",
            isUnlockedByDefault = false,
            minPassingScorePercent = 70
        ),
        StageEntity(
            id = "stage_3",
            title = "المرحلة الثالثة: الإتقان وعلوم الحديث والحضارة الإسلامية",
            description = "المعارف المتقدمة في مصطلح الحديث، أصول الفقه، أسماء الله الحسنى ومعانيها الدقيقة، وتاريخ الفتوحات وحضارة المسلمين.",
            orderIndex = 3,
            iconName = "workspace_premium",
            colorHex = "#2E7D32",
            isUnlockedByDefault = false,
            minPassingScorePercent = 70
        )
    )

    /**
     * Arguments are positional, so their order must match the StageLevelEntity constructor. The
     * first argument runs 1 to 18 across all stages and never restarts, so each level's is unique.
     * The second argument must equal one of the stage ids above exactly, such as "stage_2". The
     * third and last arguments restart at 1 in each stage and are equal in every row: level 7 is
     * the first level of stage_2. The 70 in each row matches the stages' minPassingScorePercent. Each stage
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

    /**
     * Holds fifteen categories, built with positional arguments, so their order must match the
     * CategoryEntity constructor. The first argument is the id that a question's categoryId must
     * equal exactly. Every categoryId used in initialQuestions (aqeedah, seerah, quran, etiquette,
     * ethics, prophets and fiqh) appears here. Categories such as sunnah or hajj have no seeded
     * questions yet. The fourth argument names an icon as a string, so a renamed drawable breaks
     * only at run time. Each color is one of the three stage colors, "#0F5A47", "#137A60" or
     * "#2E7D32", so categories and stages share one palette.
     */
    val categories = listOf(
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

    /**
     * Questions of stage_1, two or three per level. Ids are explicit, as in stageLevels, so seeding
     * again replaces these rows instead of adding copies.
     */
    val initialQuestions = listOf(
        QuestionEntity(
            id = 1, stageId = "stage_1", levelNumber = 1, categoryId = "aqeedah", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "كم عدد أركان الإسلام؟",
            optionA = "سبعة", optionB = "خمسة", optionC = "ستة", optionD = "أربعة",
            correctAnswerIndex = 1, explanation = "أركان الإسلام: الشهادتان، وإقام الصلاة، وإيتاء الزكاة، وصوم رمضان، وحج البيت.",
            extraBenefit = "قال النبي ﷺ: (بني الإسلام على خمس).",
            source = "صحيح البخاري (8) ومسلم (16)", orderIndex = 1
        ),
        QuestionEntity(
            id = 2, stageId = "stage_1", levelNumber = 1, categoryId = "aqeedah", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "كم عدد أركان الإيمان؟",
            optionA = "ثلاثة", optionB = "عشرة", optionC = "ستة", optionD = "خمسة",
            correctAnswerIndex = 2, explanation = "الإيمان بالله وملائكته وكتبه ورسله واليوم الآخر والقدر خيره وشره.",
            source = "صحيح مسلم (8) حديث جبريل عليه السلام", orderIndex = 2
        ),
        QuestionEntity(
            id = 3, stageId = "stage_1", levelNumber = 1, categoryId = "aqeedah", type = QuestionType.TRUE_FALSE,
            questionText = "الإحسان أن تعبد الله كأنك تراه، فإن لم تكن تراه فإنه يراك.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 0, explanation = "هكذا عرّف النبي ﷺ الإحسان في حديث جبريل عليه السلام.",
            source = "صحيح مسلم (8)", orderIndex = 3
        ),
        QuestionEntity(
            id = 4, stageId = "stage_1", levelNumber = 2, categoryId = "seerah", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "في أي غار نزل الوحي أول مرة على النبي ﷺ؟",
            optionA = "غار حراء", optionB = "غار ثور", optionC = "غار أحد", optionD = "غار الطائف",
            correctAnswerIndex = 0, explanation = "كان النبي ﷺ يتعبد في غار حراء فجاءه جبريل عليه السلام بأول الوحي.",
            source = "صحيح البخاري (3)", orderIndex = 4
        ),
        QuestionEntity(
            id = 5, stageId = "stage_1", levelNumber = 2, categoryId = "quran", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "ما أول ما نزل من القرآن الكريم؟",
            optionA = "قل هو الله أحد", optionB = "اقرأ باسم ربك الذي خلق", optionC = "الحمد لله رب العالمين", optionD = "يا أيها المدثر",
            correctAnswerIndex = 1, explanation = "أول ما نزل صدر سورة العلق في غار حراء.",
            source = "صحيح البخاري (3)", orderIndex = 5
        ),
        QuestionEntity(
            id = 6, stageId = "stage_1", levelNumber = 2, categoryId = "seerah", type = QuestionType.TRUE_FALSE,
            questionText = "وُلد النبي ﷺ في مكة المكرمة في عام الفيل.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 0, explanation = "وُلد النبي ﷺ بمكة عام الفيل على المشهور عند أهل السير.",
            source = "السيرة النبوية لابن هشام", orderIndex = 6
        ),
        QuestionEntity(
            id = 7, stageId = "stage_1", levelNumber = 3, categoryId = "etiquette", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "ماذا يقول المسلم عند البدء بالطعام؟",
            optionA = "الحمد لله", optionB = "سبحان الله", optionC = "الله أكبر", optionD = "بسم الله",
            correctAnswerIndex = 3, explanation = "قال النبي ﷺ: (يا غلام، سمِّ الله، وكل بيمينك، وكل مما يليك).",
            source = "صحيح البخاري (5376) ومسلم (2022)", orderIndex = 7
        ),
        QuestionEntity(
            id = 8, stageId = "stage_1", levelNumber = 3, categoryId = "ethics", type = QuestionType.TRUE_FALSE,
            questionText = "الصدق يهدي إلى البر، والبر يهدي إلى الجنة.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 0, explanation = "قال النبي ﷺ: (إن الصدق يهدي إلى البر، وإن البر يهدي إلى الجنة).",
            source = "صحيح البخاري (6094) ومسلم (2607)", orderIndex = 8
        ),
        QuestionEntity(
            id = 9, stageId = "stage_1", levelNumber = 3, categoryId = "etiquette", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "بماذا أمر الله عز وجل من أُلقي عليه السلام؟",
            optionA = "أن يرد إن شاء فقط", optionB = "أن يرد بأحسن منه أو بمثله", optionC = "أن يسكت", optionD = "أن يرد بأقل منه",
            correctAnswerIndex = 1, explanation = "قال تعالى: (وإذا حييتم بتحية فحيوا بأحسن منها أو ردوها).",
            source = "سورة النساء: 86", orderIndex = 9
        ),
        QuestionEntity(
            id = 10, stageId = "stage_1", levelNumber = 4, categoryId = "prophets", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "من النبي الذي أُلقي في النار فجعلها الله عليه بردًا وسلامًا؟",
            optionA = "نوح عليه السلام", optionB = "عيسى عليه السلام", optionC = "إبراهيم عليه السلام", optionD = "موسى عليه السلام",
            correctAnswerIndex = 2, explanation = "قال تعالى: (قلنا يا نار كوني بردًا وسلامًا على إبراهيم).",
            source = "سورة الأنبياء: 69", orderIndex = 10
        ),
        QuestionEntity(
            id = 11, stageId = "stage_1", levelNumber = 4, categoryId = "prophets", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "من النبي الذي أمره الله ببناء السفينة؟",
            optionA = "إبراهيم عليه السلام", optionB = "موسى عليه السلام", optionC = "يوسف عليه السلام", optionD = "نوح عليه السلام",
            correctAnswerIndex = 3, explanation = "قال تعالى لنوح عليه السلام: (واصنع الفلك بأعيننا ووحينا).",
            source = "سورة هود: 37", orderIndex = 11
        ),
        QuestionEntity(
            id = 12, stageId = "stage_1", levelNumber = 4, categoryId = "prophets", type = QuestionType.TRUE_FALSE,
            questionText = "أولو العزم من الرسل هم: نوح وإبراهيم وموسى وعيسى ومحمد عليهم الصلاة والسلام.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 0, explanation = "ذكرهم الله تعالى معًا في قوله: (وإذ أخذنا من النبيين ميثاقهم ومنك ومن نوح وإبراهيم وموسى وعيسى ابن مريم).",
            source = "سورة الأحزاب: 7", orderIndex = 12
        ),
        QuestionEntity(
            id = 13, stageId = "stage_1", levelNumber = 5, categoryId = "fiqh", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "كم عدد الصلوات المفروضة في اليوم والليلة؟",
            optionA = "صلاتان", optionB = "خمس صلوات", optionC = "ثلاث صلوات", optionD = "سبع صلوات",
            correctAnswerIndex = 1, explanation = "فرض الله الصلوات الخمس على النبي ﷺ ليلة الإسراء والمعراج.",
            source = "صحيح البخاري (349) ومسلم (162)", orderIndex = 13
        ),
        QuestionEntity(
            id = 14, stageId = "stage_1", levelNumber = 5, categoryId = "fiqh", type = QuestionType.TRUE_FALSE,
            questionText = "الطهارة شرط لصحة الصلاة.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 0, explanation = "قال النبي ﷺ: (لا تُقبل صلاة بغير طهور).",
            source = "صحيح مسلم (224)", orderIndex = 14
        ),
        QuestionEntity(
            id = 15, stageId = "stage_1", levelNumber = 5, categoryId = "fiqh", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "ما الصلاة المفروضة التي عدد ركعاتها ثلاث؟",
            optionA = "الفجر", optionB = "الظهر", optionC = "العشاء", optionD = "المغرب",
            correctAnswerIndex = 3, explanation = "صلاة المغرب ثلاث ركعات، والفجر ركعتان، والظهر والعصر والعشاء أربع أربع.",
            source = "إجماع العلماء", orderIndex = 15
        ),
        QuestionEntity(
            id = 16, stageId = "stage_1", levelNumber = 6, categoryId = "quran", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "كم عدد آيات سورة الفاتحة؟",
            optionA = "سبع آيات", optionB = "خمس آيات", optionC = "ست آيات", optionD = "عشر آيات",
            correctAnswerIndex = 0, explanation = "الفاتحة هي السبع المثاني، وهي سبع آيات.",
            source = "سورة الحجر: 87 وصحيح البخاري (4474)", orderIndex = 16
        ),
        QuestionEntity(
            id = 17, stageId = "stage_1", levelNumber = 6, categoryId = "quran", type = QuestionType.MULTIPLE_CHOICE,
            questionText = "أي سورة تعدل ثلث القرآن؟",
            optionA = "سورة الكوثر", optionB = "سورة الإخلاص", optionC = "سورة الفلق", optionD = "سورة الناس",
            correctAnswerIndex = 1, explanation = "قال النبي ﷺ عن (قل هو الله أحد): (والذي نفسي بيده إنها لتعدل ثلث القرآن).",
            source = "صحيح البخاري (5013)", orderIndex = 17
        ),
        QuestionEntity(
            id = 18, stageId = "stage_1", levelNumber = 6, categoryId = "quran", type = QuestionType.TRUE_FALSE,
            questionText = "سورة الفاتحة هي آخر سورة في ترتيب المصحف.",
            optionA = "صح", optionB = "خطأ",
            correctAnswerIndex = 1, explanation = "الفاتحة أول سورة في المصحف، وآخر سورة فيه سورة الناس.",
            source = "ترتيب المصحف الشريف", orderIndex = 18
        )
    )
}
