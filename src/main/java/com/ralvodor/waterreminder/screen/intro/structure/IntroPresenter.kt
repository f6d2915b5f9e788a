/*
 * Drives the intro screen by turning the view's event streams into view commands and by seeding
 * the database on first launch. onLoad subscribes every handler once and keeps each Disposable in
 * the base presenter's disposables. Seeding reads all drinks on the io scheduler and, when none
 * exist, inserts defaults supplied by the view and schedules the default reminder's alarm; the
 * Done button is shown on the UI thread only after that check.
 */
package com.ralvodor.waterreminder.screen.intro.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.helper.AlarmHelper
import com.ralvodor.waterreminder.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class IntroPresenter
@Inject constructor(
        private val drinkDao: DrinkDao,
        private val dailyReminderDao: DailyReminderDao,
        private val alarmHelper: AlarmHelper,
        private val rxSchedulers: RxSchedulers) : BasePresenter<IntroView>() {

    override fun onLoad() {
        super.onLoad()

        this.disposables.add(initDatabase())
        this.disposables.add(measureClicked())
        this.disposables.add(genderClicked())
        this.disposables.add(weightClicked())
        this.disposables.add(wakeUpTimeClicked())
        this.disposables.add(sleepTimeClicked())
        this.disposables.add(trainingSwitchChanged())
        this.disposables.add(wakeUpSwitchChanged())
        this.disposables.add(done())
    }

    // Each picker handler forwards the emitted Int unchanged to showPickerDialog, so the view's
    // click streams decide which picker opens.
    private fun measureClicked(): Disposable {
        return getView().measureItemClicked().subscribe { getView().showPickerDialog(it) }
    }

    private fun genderClicked(): Disposable {
        return getView().genderItemClicked().subscribe { getView().showPickerDialog(it) }
    }

    private fun weightClicked(): Disposable {
        return getView().weightItemClicked().subscribe { getView().showPickerDialog(it) }
    }

    private fun wakeUpTimeClicked(): Disposable {
        return getView().wakeUpTimeItemClicked().subscribe { getView().showPickerDialog(it) }
    }

    private fun sleepTimeClicked(): Disposable {
        return getView().sleepTimeItemClicked().subscribe { getView().showPickerDialog(it) }
    }

    // Settings are saved before the next activity starts, so they are stored before this screen is
    // left.
    private fun done(): Disposable {
        return getView().doneButtonClicked().subscribe {
            getView().saveSettingsInfo()
            getView().startActivity()
        }
    }

    private fun trainingSwitchChanged(): Disposable {
        return getView().trainingSwitchChanged().subscribe {
            getView().waterConsumptionUpdate(it)
        }
    }

    // The switch state is always passed on, but the alert appears only when the switch turns on.
    private fun wakeUpSwitchChanged(): Disposable {
        return getView().wakeUpSwitchChanged().subscribe {
            getView().wakeUpSettingsUpdate(it)
            if (it) getView().showAlert()
        }
    }

    // doOnNext runs on the io scheduler because of subscribeOn, so the inserts, the alarm call and
    // the view's baseData and baseDailyReminder all run off the main thread.
    private fun initDatabase(): Disposable {
        return drinkDao.getAllDrinks()
                .doOnNext {
                    // If the stream emits again after seeding, the list is no longer empty, so
                    // nothing is inserted twice.
                    if (it.isEmpty()) {
                        drinkDao.insertAll(getView().baseData())
                        val reminder = getView().baseDailyReminder()
                        dailyReminderDao.insert(reminder)
                        alarmHelper.startAlarm(reminder.time, false, reminder.sound, reminder.id)
                    }
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    getView().updateDoneButtonVisibility(true)
                }
    }
}
