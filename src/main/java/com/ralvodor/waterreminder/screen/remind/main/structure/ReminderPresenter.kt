/*
 * Drives the reminder list screen. On load, it subscribes to the DAO's reminder stream and to the
 * view's click streams, and adds each subscription to the base class's disposables. Each emission
 * of stored reminders re-arms or cancels alarms to match their status, then refreshes the list.
 * Switch and delete events write to the database on the IO scheduler, while item and add clicks
 * only navigate.
 */
package com.ralvodor.waterreminder.screen.remind.main.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.helper.AlarmHelper
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.rx.model.RemindData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ReminderPresenter @Inject constructor(
    private val dailyReminderDao: DailyReminderDao,
    private val rxSchedulers: RxSchedulers,
    private val alarmHelper: AlarmHelper
) : BasePresenter<ReminderView>() {

    override fun onLoad() {
        super.onLoad()
        disposables.add(loadDailyReminders())
        disposables.add(addReminder())
        disposables.add(itemClicked())
        disposables.add(switch())
        disposables.add(delete())
    }

    /**
     * Stores data.value as the time of reminder id 1 on the IO scheduler; the stream completes
     * after that one write without emitting.
     */
    fun update(data: RemindData) {
        Observable
            .create<Int> { emitter ->
                dailyReminderDao.updateTime(1, data.value)
                emitter.onComplete()
            }
            .subscribeOn(rxSchedulers.io())
            .subscribe()
    }

    private fun loadDailyReminders(): Disposable {
        return dailyReminderDao.getAllDailyReminders()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.androidUI())
            .subscribe { t ->
                for (dailyReminder in t) {
                    // Status 1 marks an active reminder: it gets an alarm at its time, with the
                    // second flag false only for id 1. Any other status cancels that reminder's
                    // alarm.
                    if (dailyReminder.status == 1) {
                        alarmHelper.startAlarm(
                            dailyReminder.time,
                            dailyReminder.id != 1L,
                            dailyReminder.sound,
                            dailyReminder.id
                        )
                    } else {
                        alarmHelper.stopAlarm(dailyReminder.id)
                    }
                }
                // The adapter receives the full list on the UI thread, after every alarm has been
                // set or cancelled.
                view.setupAdapter(t)
            }
    }

    private fun delete(): Disposable {
        return view.deleteClicked()
            .observeOn(rxSchedulers.io())
            .doOnNext {
                // Only an active reminder has an alarm to cancel before its row is deleted.
                if (it.status == 1) {
                    alarmHelper.stopAlarm(it.id)
                }
                dailyReminderDao.delete(it)
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe()
    }

    private fun switch(): Disposable {
        return view.switchClicked()
            .observeOn(rxSchedulers.io())
            .doOnNext { reminderTime ->
                dailyReminderDao.updateStatus(reminderTime.id, if(reminderTime.checked) 1 else 0)
                // The reminder with id 1 and the other reminders are never active at the same time
                if (reminderTime.checked) {
                    // Example: checking reminder 5 writes status 1 for 5, then 0 for id 1;
                    // checking id 1 writes 0 for each reminder in the event's list.
                    if (reminderTime.id == 1L) {
                        for (reminder in reminderTime.dailyReminders)
                            dailyReminderDao.updateStatus(reminder.id, 0)
                    } else {
                        dailyReminderDao.updateStatus(1, 0)
                    }
                }
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe()
    }

    private fun itemClicked(): Disposable {
        return view.itemClicked()
            .subscribe {
                // Reminder id 1 opens a picker dialog and any other opens the edit screen, each
                // starting from the reminder's stored time.
                if (it.id == 1L)  view.showPickerDialog(it.time) else view.openEditFragment(it.time)
            }
    }

    private fun addReminder(): Disposable {
        return view.addButtonClicked()
            .subscribe {
                view.openAddFragment()
            }
    }
}
