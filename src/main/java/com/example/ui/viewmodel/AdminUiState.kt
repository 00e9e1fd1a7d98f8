/*
 * Holds the admin screen's whole state as one immutable value: the open tab, the chosen stage and
 * level, the question, stage and level form fields, and save status. As a data class, it can be
 * updated with copy() on the changed fields.
 */
package com.example.ui.viewmodel

/**
 * Every field has a default, so AdminUiState() starts at tab 0, stage "stage_1", level 1, passing
 * score 70 and empty text fields.
 */
data class AdminUiState(
    val currentTab: Int = 0,
    val selectedStage: String = "stage_1",
    val selectedLevel: Int = 1,
    
    // Form States for Questions
    val questionText: String = "",
    val optionA: String = "",
    val optionB: String = "",
    val optionC: String = "",
    val optionD: String = "",
    val correctAnswerIndex: Int = 0,
    val explanation: String = "",
    val extraBenefit: String = "",
    val source: String = "",
    
    // Form States for Stage Addition
    val newStageTitle: String = "",
    val newStageDescription: String = "",
    val newStageOrder: Int = 1,
    
    // Form States for Level Addition
    val newLevelTitle: String = "",
    val newLevelDescription: String = "",
    val newLevelNumber: Int = 1,
    val newLevelPassingScore: Int = 70,
    
    // Operational status
    val isSavedSuccess: Boolean = false,
    val errorMessage: String = "",
    val successMessage: String = ""
)
