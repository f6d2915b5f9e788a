/*
 * Shows a list of DailyReminder rows as swipeable RecyclerView items and turns taps into events on
 * three PublishSubjects that outside code subscribes to. The row with id 1 is shown as the
 * interval reminder, with its text picked from its time in milliseconds and its swipe locked;
 * every other row shows a daily clock time. onBindViewHolder binds the swipe layout to the shared
 * ViewBinderHelper under the reminder id, then ViewHolder.bind fills in the text and wires the
 * clicks. swap replaces the whole list and redraws every row.
 */
package com.ralvodor.waterreminder.screen.remind.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.screen.remind.main.model.ReminderTime
import com.ralvodor.waterreminder.util.TimeUtils
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.reminder_item_layout.view.*

class ReminderAdapter(
    private val context: Context?, private var dailyReminders: List<DailyReminder>
) : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {
    // 1000 * 60 * 30 = 1,800,000 ms, matched exactly against a reminder's time.
    private val THIRTY_MINUTES: Long = 1000 * 60 * 30
    private val ONE_HOUR: Long = 1000 * 60 * 60
    // Keeps open or closed swipe state per id string, so a recycled view shows the state of the
    // reminder it now holds.
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    // Emits a ReminderTime on each switch tap, carrying the switch state read at that moment.
    val switchClicked: PublishSubject<ReminderTime> = PublishSubject.create()
    val itemClicked: PublishSubject<DailyReminder> = PublishSubject.create()
    val deleteClicked: PublishSubject<DailyReminder> = PublishSubject.create()

    init {
        // Opening one row's swipe closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderAdapter.ViewHolder =
        ViewHolder(parent.inflate(R.layout.reminder_item_layout))

    override fun getItemCount(): Int = dailyReminders.size

    override fun onBindViewHolder(holder: ReminderAdapter.ViewHolder, position: Int) {
        val dailyReminder = dailyReminders[position]
        // Must run before holder.bind, because bind locks the swipe under this same id key.
        viewBinderHelper.bind(holder.itemView.swipeRevealLayout, dailyReminder.id.toString())
        holder.bind(dailyReminder)
    }

    fun swap(dailyReminderList: List<DailyReminder>) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // adapter until the next swap.
        dailyReminders = ArrayList(dailyReminderList)
        notifyDataSetChanged()
    }


    // Inner class, so it can read context, viewBinderHelper and dailyReminders from the adapter.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Done once per view rather than on every bind, since the holder is reused across
            // rows.
            itemView.reminderItemTitle.useBold()
            itemView.reminderItemDescription.useBold()
        }

        fun bind(dailyReminder: DailyReminder) {
            val minutes = TimeUtils.getMinutes(dailyReminder.time)
            val hours = TimeUtils.getHours(dailyReminder.time)

            // Id 1 is treated as the interval reminder: it cannot be swiped to delete, and its
            // description comes from its time.
            if (dailyReminder.id == 1L) {
                viewBinderHelper.lockSwipe(dailyReminder.id.toString())
                itemView.reminderItemTitle.text = context?.getString(R.string.reminder_type)
                when {
                    // For example, 1,800,000 gives "every <minutes> minutes", 3,600,000 uses the
                    // singular hour, and any other value, such as 7,200,000, uses plural hours.
                    dailyReminder.time == THIRTY_MINUTES -> {
                        val multiplyValue = "${context?.getString(R.string.every)} $minutes " +
                                "${context?.getString(R.string.minutes)}"
                        itemView.reminderItemDescription.text = multiplyValue
                    }
                    dailyReminder.time == ONE_HOUR -> {
                        val multiplyValue = "${context?.getString(R.string.every)} $hours " +
                                "${context?.getString(R.string.hour)}"
                        itemView.reminderItemDescription.text = multiplyValue
                    }
                    else -> {
                        val multiplyValue = "${context?.getString(R.string.every)} $hours " +
                                "${context?.getString(R.string.hours)}"
                        itemView.reminderItemDescription.text = multiplyValue
                    }
                }
                RxView.clicks(itemView.reminderItemSwitch)
                    .map {
                        // The third argument is false for the interval row, and the list holds
                        // every other reminder whose status is 1.
                        ReminderTime(itemView.reminderItemSwitch.isChecked,
                            dailyReminder.time,
                            false,
                            dailyReminder.sound,
                            dailyReminder.id,
                            dailyReminders.filter { it.id != dailyReminder.id
                                    && it.status == 1
                            })
                    }
                    .subscribe(switchClicked)
            } else {
                itemView.reminderItemTitle.text = TimeUtils.getTime(dailyReminder.time)
                itemView.reminderItemDescription.text = context?.getString(R.string.everyday)
                RxView.clicks(itemView.reminderItemSwitch)
                    .map {
                        // The third argument is true for daily rows, and the list holds the
                        // interval reminder only if its status is 1.
                        ReminderTime(itemView.reminderItemSwitch.isChecked,
                            dailyReminder.time,
                            true,
                            dailyReminder.sound,
                            dailyReminder.id,
                            dailyReminders.filter { it.id == 1L && it.status == 1 })
                    }
                    .subscribe(switchClicked)
            }

            // Emits the bound reminder when the revealed delete button is tapped.
            RxView.clicks(itemView.deleteButton)
                .map { dailyReminder }
                .subscribe(deleteClicked)

            RxView.clicks(itemView.swipeLayout)
                .map { dailyReminder }
                .subscribe(itemClicked)

            // Status 1 means enabled. Setting isChecked in code does not fire the click listener,
            // so binding never emits on switchClicked.
            itemView.reminderItemSwitch.isChecked = dailyReminder.status == 1
        }

    }
}
