/*
 * Shows the daily reminder list and lets the user pick a reminder interval, working as the view
 * half of a presenter pair. onViewCreated injects the presenter, sets up the adapter, hands itself
 * to the presenter and subscribes to RemindData events on the shared Bus. The presenter pushes
 * list data back through setupAdapter, reads user actions from the Observables exposed at the end,
 * and calls the open and picker methods. The picker sends the chosen interval as a RemindData
 * event, which comes back through the Bus subscription to presenter.update.
 */
package com.ralvodor.waterreminder.screen.remind.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.rx.model.RemindData
import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment
import com.ralvodor.waterreminder.screen.remind.main.adapter.ReminderAdapter
import com.ralvodor.waterreminder.screen.remind.main.model.ReminderTime
import com.ralvodor.waterreminder.screen.remind.main.structure.ReminderPresenter
import com.ralvodor.waterreminder.screen.remind.main.structure.ReminderView
import com.ralvodor.waterreminder.util.TimeUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import javax.inject.Inject

class RemindFragment : Fragment(), ReminderView {

    companion object {

        val TAG: String = RemindFragment::class.java.simpleName

        fun newInstance(): RemindFragment = RemindFragment()
    }

    @Inject
    lateinit var presenter: ReminderPresenter

    private var rootView: ViewGroup? = null

    private lateinit var adapter: ReminderAdapter

    private lateinit var list: List<String>
    private lateinit var optionsPickerView: OptionsPickerView<Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = container
        // Returns null when there is no container, so no view is created.
        return container?.inflate(R.layout.remind_layout)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Injection must come before presenter.takeView below, since presenter is lateinit and
        // would throw if read first.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        // 30 stands for minutes, every other value for hours
        list = listOf(30, 1, 2, 3, 4, 5).map {
            // The list order matters: an entry's index is the picker option index, so 30 maps to
            // index 0 and 1 to index 1. For example 1 becomes "1 " plus the R.string.hour text.
            when (it) {
                1 -> "$it ${getString(R.string.hour)}"
                30 -> "$it ${getString(R.string.minutes)}"
                else -> "$it ${getString(R.string.hours)}"
            }
        }

        view.findViewById<TextView>(R.id.reminderTitleTextView).useBold()

        view.findViewById<RecyclerView>(R.id.reminderRecyclerView).layoutManager =
            LinearLayoutManager(context)

        adapter = ReminderAdapter(context, emptyList())
        view.findViewById<RecyclerView>(R.id.reminderRecyclerView).adapter = adapter

        presenter.takeView(this)
        // Registered under this fragment and unregistered in onDestroyView, so each view has one.
        Bus
            .bus
            .ofType(RemindData::class.java)
            .subscribe {
                // RemindData events reach the presenter here, including the ones Bus.send posts
                // from the picker in showPickerDialog.
                presenter.update(it)
            }
            .registerInBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
    }

    /**
     * The adapter starts with an empty list in onViewCreated, and the presenter replaces its
     * contents through this call.
     */
    override fun setupAdapter(dailyReminderList: List<DailyReminder>) = adapter.swap(dailyReminderList)

    override fun openAddFragment() {

        // If fragmentManager is null the whole chain is skipped and nothing opens; the back stack
        // entry lets Back return to this list.
        fragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ?.replace(R.id.container, RemindAddEditFragment.newInstance())
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun openEditFragment(time: Long) {

        // Same transaction as openAddFragment, but the new fragment gets the reminder time to
        // edit.
        fragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ?.replace(R.id.container, RemindAddEditFragment.newInstance(time))
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun showPickerDialog(time: Long) {

        // Runs when returnData is called from the Save button, with options1 as the selected index
        // into list.
        val optionsSelectListener = OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->

            val textContent = list[options1]
            // Stripping every non-digit leaves only the number, so "2 hours" becomes 2 and "30
            // minutes" becomes 30.
            val hours = "\\D+".toRegex().replace(textContent, "").toLong()

            // the 30 entry is in minutes, the rest in hours
            val millis = if (hours == 30L) hours * 60 * 1000
            else hours * 60 * 60 * 1000

            Bus.send(RemindData(millis))
        }

        val customListener = object : CustomListener {
            override fun customLayout(customView: View) {

                val titleTextView = customView.findViewById<TextView>(R.id.pickerDialogTitleTextView)
                val cancelButton = customView.findViewById<Button>(R.id.pickerDialogCancelButton)
                val saveButton = customView.findViewById<Button>(R.id.pickerDialogSaveButton)

                titleTextView.useBold()
                cancelButton.useBold()
                saveButton.useBold()

                cancelButton.setOnClickListener {
                    optionsPickerView.dismiss()
                }

                saveButton.setOnClickListener {
                    // returnData fires optionsSelectListener with the current selection before the
                    // dialog closes. These click lambdas read optionsPickerView only when tapped,
                    // after build() has assigned it.
                    optionsPickerView.returnData()
                    optionsPickerView.dismiss()
                }
            }
        }

        val builder = OptionsPickerView.Builder(context, optionsSelectListener)
            .setLayoutRes(R.layout.picker_dialog_custom_layout, customListener)
            .setContentTextSize(24)

        // Stored in the field so the Cancel and Save handlers above can reach the dialog.
        optionsPickerView = builder
            .setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.b3) })
            .isDialog(true)
            .setDividerColor(Color.BLACK)
            .build()

        optionsPickerView.setPicker(list)
        optionsPickerView.show()

        // The text is built the same way as the list entries so indexOf finds a match: for example
        // 3 hours gives "3 " plus the R.string.hours text, index 3. A result of 0 hours selects
        // the 30-minute entry at index 0.
        val timeInHour = TimeUtils.getHours(time)
        val text = when (timeInHour) {
            0 -> "30 ${getString(R.string.minutes)}"
            1 -> "$timeInHour ${getString(R.string.hour)}"
            else -> "$timeInHour ${getString(R.string.hours)}"
        }

        // Runs after show(), so the dialog opens and then moves to the current interval.
        optionsPickerView.setSelectOptions(list.indexOf(text))
    }

    /**
     * The adapter owns these click streams, and the presenter subscribes to them through the
     * ReminderView interface.
     */
    override fun deleteClicked(): Observable<DailyReminder> =
        adapter.deleteClicked

    override fun itemClicked(): Observable<DailyReminder> =
        adapter.itemClicked

    override fun switchClicked(): Observable<ReminderTime> =
        adapter.switchClicked

    override fun addButtonClicked(): Observable<Any> =
        RxView.clicks(view!!.findViewById<ImageButton>(R.id.addReminderImageButton))
}
