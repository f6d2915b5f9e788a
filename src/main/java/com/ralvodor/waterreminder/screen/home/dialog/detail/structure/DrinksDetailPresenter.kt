/*
 * Drives the drink detail screen: on load it subscribes to each event stream of the view and
 * answers with a view call. Only save touches storage, on the io scheduler, then switches to the
 * UI scheduler to close the view and post a RecentDrinkEvent on the bus. drinkId and dailyDrinkId
 * are shared state read by that save path.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail.structure

import com.eightbitlab.rxbus.Bus
import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.RecentDrink
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.rx.model.RecentDrinkEvent
import com.ralvodor.waterreminder.util.TimeUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class DrinksDetailPresenter @Inject constructor(val drinkDao: DrinkDao,
                                                val dailyDrinkDao: DailyDrinkDao,
                                                val recentDrinkDao: RecentDrinkDao,
                                                private val rxSchedulers: RxSchedulers) : BasePresenter<DrinksDetailView>() {

    /**
     * Both ids start at 0 and are read only when the save button emits, so they must be set before
     * then.
     */
    var drinkId: Long = 0
    var dailyDrinkId: Long = 0

    override fun onLoad() {
        super.onLoad()
        disposables.add(globalLayout())
        disposables.add(seekBar())
        disposables.add(touch())
        disposables.add(close())
        disposables.add(save())
    }

    /**
     * take(1) makes only the first layout pass call updateLayout; later passes are ignored.
     */
    private fun globalLayout(): Disposable = view.globalLayout().take(1).subscribe { view.updateLayout() }

    private fun seekBar(): Disposable = view.seekBarProgressChanged().subscribe { progress -> view.updateBySeekBar(progress) }

    private fun touch(): Disposable = view.touched().subscribe { event -> view.updateBySwipe(event) }

    private fun close(): Disposable = view.closeButtonClicked().subscribe { view.back() }

    /**
     * The flatMap emits one dummy value per click, so the view closes and the bus event is sent
     * once per save.
     */
    private fun save(): Disposable = view.saveButtonClicked()
            .observeOn(rxSchedulers.io())
            .flatMap { value ->
                // A dailyDrinkId of 0 means a new daily entry is being added
                if (dailyDrinkId == 0L) {
                    drinkDao.updateDefaultValue(drinkId, value)
                    dailyDrinkDao.insert(DailyDrink(0, drinkId, TimeUtils.getCurrentDayTimestamp(), value))

                    recentDrinkDao.getAllRecentDrinks().subscribe { list ->
                        // When the list is full, drop the oldest entry (the smallest id)
                        if (list.size == 4) {
                            list.minBy { it.id }?.run { recentDrinkDao.delete(this) }
                        }
                        // This runs whether or not a row was deleted; with stored ids 3, 5, 8 and
                        // 9, id 3 is removed and this insert brings the count back to four.
                        recentDrinkDao.insert(RecentDrink(0, drinkId, value))
                    }
                } else {
                    // Editing changes only this entry's volume and leaves the drink default and
                    // the recent list untouched.
                    dailyDrinkDao.updateVolume(dailyDrinkId, value)
                }

                Observable.just(1)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.close()
                Bus.send(RecentDrinkEvent())
            }
}
