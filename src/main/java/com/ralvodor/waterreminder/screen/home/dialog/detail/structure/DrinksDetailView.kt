/*
 * Contract between the detail screen and its presenter: streams for layout, touch, seek bar, close
 * and save events that the presenter subscribes to, plus the update and navigation calls it makes
 * in reply.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail.structure

import android.view.MotionEvent
import com.ralvodor.waterreminder.base.BaseView
import io.reactivex.Observable

interface DrinksDetailView : BaseView {

    fun globalLayout(): Observable<Any>

    fun touched(): Observable<MotionEvent>

    fun updateLayout()

    fun updateBySwipe(event: MotionEvent)

    fun seekBarProgressChanged(): Observable<Int>

    fun updateBySeekBar(progress: Int)

    fun closeButtonClicked(): Observable<Any>

    fun close()

    fun back()

    fun saveButtonClicked(): Observable<Int>

}
