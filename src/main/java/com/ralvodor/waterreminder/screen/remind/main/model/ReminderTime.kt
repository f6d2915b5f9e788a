/*
 * Immutable switch-toggle event for one reminder, carrying the reminder list so the presenter can
 * switch others off.
 */
package com.ralvodor.waterreminder.screen.remind.main.model

import com.ralvodor.waterreminder.database.model.DailyReminder

data class ReminderTime (
    val checked: Boolean,
    val time: Long,
    val everyDay: Boolean,
    val sound: Int,
    val id: Long,
    val dailyReminders: List<DailyReminder>
)
