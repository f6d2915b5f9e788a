/*
 * Contract that the presenter drives: the stream methods return Observables of clicks, scroll
 * events or restored purchase ids for the presenter to subscribe to, and the remaining methods are
 * commands it calls in reply, such as filling the adapter, moving the list or updating purchase
 * state.
 */
package com.ralvodor.waterreminder.screen.remind.sound.structure

import android.support.v7.widget.RecyclerView
import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.Drink
import io.reactivex.Observable

interface RemindSoundView : BaseView {
    fun initAdapter(drinkList: List<Drink>)
    fun checkRecyclerViewPosition(recyclerView: RecyclerView)
    fun recyclerViewScrolled(): Observable<RecyclerView>
    fun backButtonClicked(): Observable<Any>
    fun backPressed()
    fun checkRightButtonButton()
    fun rightButtonClicked(): Observable<Any>
    fun checkLeftButtonButton()
    fun leftButtonClicked(): Observable<Any>
    fun buyButtonClicked(): Observable<Any>
    fun purchase()
    fun updatePrefs()
    fun updateVisibility(vilisble: Boolean)
    fun restoreButtonClicked(): Observable<List<String>>
    fun getRestoreList() : List<String>
    fun loadPrice(): String
    fun displayPrice(price: String)
}
