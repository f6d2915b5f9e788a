/*
 * Contract for the history screen's view, extending BaseView: callers push chart data into it and
 * switch its controls, while user input from the radio buttons and arrow clicks comes back as
 * RxJava Observables.
 */
package com.ralvodor.waterreminder.screen.history.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.screen.history.model.HistoryData
import io.reactivex.Observable

interface HistoryView : BaseView {

    fun showChart(volumes: List<Int>, dates: List<String>)
    fun initChartData(historyData: HistoryData)
    fun convertWeekDate(week: List<Pair<String, Int>>): List<Pair<String, Int>>
    fun radioButtonChanges(): Observable<Int>
    fun highlightEnable(enable: Boolean)
    fun moveLeft()
    fun moveRight()
    fun leftArrowClicked(): Observable<Any>
    fun rightArrowClicked(): Observable<Any>
    fun historyControlVisibility(isVisible: Boolean)
}
