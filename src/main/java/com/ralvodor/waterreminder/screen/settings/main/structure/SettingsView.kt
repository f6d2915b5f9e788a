/*
 * Defines the contract between the settings screen and SettingsPresenter. The first group exposes
 * user input as RxJava Observables that the presenter subscribes to. The second group lists the UI
 * actions the presenter calls in response.
 */
package com.ralvodor.waterreminder.screen.settings.main.structure

import com.ralvodor.waterreminder.base.BaseView
import io.reactivex.Observable

interface SettingsView : BaseView {

    /**
     * The Int emitted here and by the next four streams is the picker type that is later handed to
     * showPickerDialog.
     */
    fun unitsOfMeasureLayoutClicked(): Observable<Int>
    fun genderClicked(): Observable<Int>
    fun weightClicked(): Observable<Int>
    fun wakeUpTimeClicked(): Observable<Int>
    fun sleepTimeClicked(): Observable<Int>
    fun wakeUpSwitchChanged(): Observable<Boolean>
    fun shareAppLayoutClicked(): Observable<Any>
    fun rateUsLayoutClicked(): Observable<Any>
    fun otherAppLayoutClicked(): Observable<Any>
    fun contactUsLayoutClicked(): Observable<Any>
    fun defaultDrinkSizeLayoutClicked(): Observable<Any>
    fun upgradeLayoutClicked(): Observable<Any>

    fun showPickerDialog(type: Int)
    fun wakeUpSettingsUpdate(alarmOn: Boolean)
    fun showContactUsDialog()
    fun share()
    fun rateUs()
    fun openOtherApps()
    fun openDefaultDrinkSize()
    fun showUpgradeScreen()
}
