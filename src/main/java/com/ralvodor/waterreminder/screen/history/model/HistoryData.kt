/*
 * Holds per-day volumes, their day labels, and period labels paired with day counts.
 */
package com.ralvodor.waterreminder.screen.history.model

import kotlin.Pair

data class HistoryData(
    val volumes: List<Int>,
    val dates: List<String>,
    val periods: List<Pair<String, Int>>
)
