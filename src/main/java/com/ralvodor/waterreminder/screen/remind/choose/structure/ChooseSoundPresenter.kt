/*
 * Links ChooseSoundView's click streams to view actions once onLoad runs. Item clicks play the
 * clicked sound, and back closes the screen. Save passes data back and then closes. Each
 * subscription goes into disposables from BasePresenter.
 */
package com.ralvodor.waterreminder.screen.remind.choose.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChooseSoundPresenter @Inject constructor(private val dailyReminderDao: DailyReminderDao,
                                               private val rxSchedulers: RxSchedulers):
        BasePresenter<ChooseSoundView>() {

    override fun onLoad() {
        super.onLoad()
        disposables.add(play())
        disposables.add(back())
        disposables.add(save())
    }

    private fun play(): Disposable = view.itemClicked()
            .subscribe { view.playSound(it) }

    private fun back(): Disposable = view.backButtonClicked()
            .subscribe { view.backPressed() }

    /**
     * passData is called before backPressed, so the data is handed over before the screen is
     * closed.
     */
    private fun save(): Disposable = view.saveButtonClicked()
            .subscribe {
                view.passData()
                view.backPressed()
            }
}
