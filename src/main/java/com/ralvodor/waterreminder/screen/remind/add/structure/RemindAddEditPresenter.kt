/*
 * Wires the add/edit reminder screen's click streams to actions once the view loads: a saved
 * reminder is written to the database off the UI thread and then the screen closes, while sound
 * and back clicks go straight to the view. Every subscription is kept in the base class's
 * disposables.
 */
package com.ralvodor.waterreminder.screen.remind.add.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RemindAddEditPresenter @Inject constructor(
    private val dailyReminderDao: DailyReminderDao,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<RemindAddEditView>() {

    override fun onLoad() {
        super.onLoad()
        disposables.add(save())
        disposables.add(sound())
        disposables.add(back())
    }

    private fun save(): Disposable {
        return view.saveButtonClicked()
            .observeOn(rxSchedulers.io())
            .doOnNext { it: DailyReminder ->
                dailyReminderDao.insert(it)
                // Both DAO calls run on the io scheduler, insert first; the switch back to
                // androidUI below is needed because backPressed touches the activity.
                dailyReminderDao.updateStatus(1L, 0)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.backPressed()
            }
    }

    private fun sound(): Disposable {
        return view.soundLayoutClicked()
            .subscribe {
                view.openSoundFragment()
            }
    }

    private fun back(): Disposable {
        return view.backButtonClicked()
            .subscribe {
                view.backPressed()
            }
    }
}
