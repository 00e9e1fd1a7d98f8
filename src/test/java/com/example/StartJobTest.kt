/*
 * Starts the activity on an empty database and checks that the first start seeds 3 stages, 18
 * levels, 15 categories, a stats row and an unlocked stage_1_1. It also checks that the first
 * start shows six tabs laid out right to left.
 */
package com.example

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithTag
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1: the very first start of MainActivity. */
class StartJobTest : AppTest() {
    override val seededBeforeStart = false

    @Test
    fun startOpensHomeWithSixTabsRightToLeftOnSeededData() {
        awaitSeededHome()
        val tabs = listOf("home", "stages", "challenges", "bookmarks", "stats", "about")
        tabs.forEach { assertTrue(it, shown("nav_item_$it")) }
        val home = rule.onNodeWithTag("nav_item_home").getBoundsInRoot()
        val about = rule.onNodeWithTag("nav_item_about").getBoundsInRoot()
        // In a right-to-left bar the first tab sits furthest right, so home's left edge must be
        // greater than about's.
        assertTrue("right-to-left bar", home.left > about.left)
        assertEquals(3, db { getAllStagesList() }.size)
        assertEquals(18, db { getAllStageLevelsList() }.size)
        assertEquals(15, db { getAllCategories().first() }.size)
        assertTrue(db { getUserProgressForKey("stage_1_1") }!!.isUnlocked)
        assertNotNull(db { getUserStatsDirect() })
    }
}
