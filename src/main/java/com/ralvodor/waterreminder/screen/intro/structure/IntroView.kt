/*
 * Contract between the intro presenter and its screen: the Observable methods expose user clicks
 * and switch changes, and the remaining methods are commands the presenter issues.
 */
package com.ralvodor.waterreminder.screen.intro.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.database.model.Drink
import io.reactivex.Observable

interface IntroView : BaseView {

    fun measureItemClicked(): Observable<Int>

    fun genderItemClicked(): Observable<Int>

    fun weightItemClicked(): Observable<Int>

    fun wakeUpTimeItemClicked(): Observable<Int>

    fun sleepTimeItemClicked(): Observable<Int>

    /**
     * Emits the switch's new checked state.
     */
    fun trainingSwitchChanged(): Observable<Boolean>

    fun wakeUpSwitchChanged(): Observable<Boolean>

    fun doneButtonClicked(): Observable<Any>

    fun saveSettingsInfo()

    fun showPickerDialog(type: Int)

    fun seekBarProgressUpdate(progress: Int)

    fun waterConsumptionUpdate(training: Boolean)

    fun wakeUpSettingsUpdate(alarmOn: Boolean)

    fun updateDoneButtonVisibility(isVisible: Boolean)

    fun startActivity()

    fun showAlert()

    /**
     * Called on the io scheduler during first-launch seeding, as is baseDailyReminder, so
     * implementations must not touch views.
     */
    fun baseData() : List<Drink>

    fun baseDailyReminder() : DailyReminder
}
