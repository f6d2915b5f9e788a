/*
 * Contract the add/edit reminder presenter drives: click streams it subscribes to, where save
 * emits the reminder to store, and navigation commands it calls back.
 */
package com.ralvodor.waterreminder.screen.remind.add.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.DailyReminder
import io.reactivex.Observable

interface RemindAddEditView : BaseView {

    fun saveButtonClicked(): Observable<DailyReminder>
    fun backButtonClicked(): Observable<Any>
    fun soundLayoutClicked(): Observable<Any>
    fun openSoundFragment()
    fun backPressed()
}
