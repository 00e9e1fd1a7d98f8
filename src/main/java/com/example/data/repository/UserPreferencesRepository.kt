/*
 * Keeps the user's settings and last played stage and level in one Preferences DataStore named
 * user_preferences, reached through the Context extension below. Each Flow maps the store's data
 * stream and fills in a default when a key is absent, so collectors get a new value whenever any
 * stored key changes. The suspend setters write through edit, which applies each block as a single
 * transaction, and the code needs no particular call order.
 */
package com.example.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore per process for this name, so every repository instance shares
 * the same store and the same file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

class UserPreferencesRepository(private val context: Context) {

    // These key names are what is stored on disk, so renaming one leaves values saved under the
    // old name unread.
    private object PreferencesKeys {
        val DARK_MODE = stringPreferencesKey("dark_mode")
        val SOUND_EFFECTS = booleanPreferencesKey("sound_effects")
        val LAST_STAGE_ID = stringPreferencesKey("last_stage_id")
        val LAST_LEVEL_NUMBER = intPreferencesKey("last_level_number")
        val LAST_STAGE_TITLE = stringPreferencesKey("last_stage_title")
        val LAST_LEVEL_TITLE = stringPreferencesKey("last_level_title")
    }

    // The mode is stored exactly as passed to setDarkMode, and "SYSTEM" is used only while the key
    // has never been written.
    val darkModeFlow: Flow<String> = context.dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.DARK_MODE] ?: "SYSTEM"
        }

    val soundEffectsFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.SOUND_EFFECTS] ?: true
        }

    // Stage and level come from the same snapshot, so a pair never mixes values from two edits,
    // and with nothing saved it emits ("stage_1", 1).
    val lastActiveStageLevelFlow: Flow<Pair<String, Int>> = context.dataStore.data
        .map { preferences ->
            val stageId = preferences[PreferencesKeys.LAST_STAGE_ID] ?: "stage_1"
            val levelNumber = preferences[PreferencesKeys.LAST_LEVEL_NUMBER] ?: 1
            Pair(stageId, levelNumber)
        }

    suspend fun setDarkMode(mode: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.DARK_MODE] = mode
        }
    }

    suspend fun setSoundEffects(enabled: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.SOUND_EFFECTS] = enabled
        }
    }

    // Stage id and level number are always overwritten, for example
    // saveLastActiveStageLevel("stage_2", 3) stores both but keeps the earlier titles.
    suspend fun saveLastActiveStageLevel(
        stageId: String,
        levelNumber: Int,
        stageTitle: String = "",
        levelTitle: String = ""
    ) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.LAST_STAGE_ID] = stageId
            preferences[PreferencesKeys.LAST_LEVEL_NUMBER] = levelNumber
            // Blank titles keep the previously stored ones
            if (stageTitle.isNotBlank()) {
                preferences[PreferencesKeys.LAST_STAGE_TITLE] = stageTitle
            }
            if (levelTitle.isNotBlank()) {
                preferences[PreferencesKeys.LAST_LEVEL_TITLE] = levelTitle
            }
        }
    }

    // Only the progress keys go back to their start values, and dark mode and sound effects keep
    // whatever was set.
    suspend fun resetPreferences() {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.LAST_STAGE_ID] = "stage_1"
            preferences[PreferencesKeys.LAST_LEVEL_NUMBER] = 1
            preferences[PreferencesKeys.LAST_STAGE_TITLE] = "المرحلة الأولى: الأساسيات والعبادات"
            preferences[PreferencesKeys.LAST_LEVEL_TITLE] = "المستوى 1"
        }
    }
}
