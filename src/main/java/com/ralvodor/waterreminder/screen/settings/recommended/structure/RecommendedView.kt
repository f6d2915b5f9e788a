/*
 * Contract between the recommended-settings screen and its presenter: click and seek-bar streams
 * flow out to the presenter, and the remaining methods are actions the presenter calls back.
 */
package com.ralvodor.waterreminder.screen.settings.recommended.structure

import com.ralvodor.waterreminder.base.BaseView
import io.reactivex.Observable

interface RecommendedView : BaseView {

    fun saveButtonClicked(): Observable<Any>

    fun backButtonClicked(): Observable<Any>

    fun resetButtonClicked(): Observable<Any>

    fun backPressed()

    fun updateWaterConsumptionValue()

    fun seekBarChanged(): Observable<Int>

    fun seekBarProgressUpdate(progress: Int)

    fun saveInfo()
}
