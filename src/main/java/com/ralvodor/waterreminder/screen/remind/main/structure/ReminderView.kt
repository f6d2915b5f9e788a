/*
 * Contract between the reminder screen and its presenter. Four methods expose user events as
 * observables that the presenter subscribes to on load. Four take its navigation and list-refresh
 * commands.
 */
package com.ralvodor.waterreminder.screen.remind.main.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.screen.remind.main.model.ReminderTime
import io.reactivex.Observable

interface ReminderView : BaseView {
    fun itemClicked(): Observable<DailyReminder>
    fun addButtonClicked(): Observable<Any>
    /**
     * Each event should carry the current reminder list, since enabling id 1 switches off every
     * reminder in it.
     */
    fun switchClicked(): Observable<ReminderTime>
    fun deleteClicked(): Observable<DailyReminder>

    fun openAddFragment()
    fun openEditFragment(time: Long)
    fun showPickerDialog(time: Long)
    fun setupAdapter(dailyReminderList: List<DailyReminder>)
}
