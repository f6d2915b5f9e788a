/*
 * Contract the presenter uses: three click streams it subscribes to, and three actions it calls in
 * response.
 */
package com.ralvodor.waterreminder.screen.remind.choose.structure

import com.ralvodor.waterreminder.base.BaseView
import io.reactivex.Observable

interface ChooseSoundView: BaseView {

    fun backButtonClicked(): Observable<Any>

    fun saveButtonClicked(): Observable<Any>

    fun itemClicked(): Observable<Int>

    fun backPressed()

    fun passData()

    fun playSound(sound: Int)

}
