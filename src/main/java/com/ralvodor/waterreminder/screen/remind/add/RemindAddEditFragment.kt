/*
 * Collects a daily reminder time from two wheel pickers and a chosen sound, then hands the built
 * DailyReminder to the injected presenter through click observables. The hour and minute indices
 * and the sound resource live in fields that the wheel listeners and onActivityResult update, and
 * prepareDailyReminder reads them at click time. onViewCreated must inject, load preferences and
 * set up the wheels before the presenter takes the view, because the presenter's observable
 * getters dereference the view. Opening the sound screen picks one of two fragments from a
 * preference flag, and only the first is registered to send a sound back under request code 100.
 */
package com.ralvodor.waterreminder.screen.remind.add

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.screen.remind.add.structure.RemindAddEditPresenter
import com.ralvodor.waterreminder.screen.remind.add.structure.RemindAddEditView
import com.ralvodor.waterreminder.screen.remind.choose.ChooseSoundFragment
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.reminder_add_edit_layout.*
import kotlinx.android.synthetic.main.reminder_add_edit_layout.view.*

import com.ralvodor.waterreminder.helper.PreferenceHelper

class RemindAddEditFragment : Fragment(), RemindAddEditView {

    companion object {
        fun newInstance() = RemindAddEditFragment()

        /**
         * The time is epoch milliseconds stored under the key setupView reads; the no-argument
         * factory leaves arguments null, so the wheels start at the current time.
         */
        fun newInstance(time: Long): RemindAddEditFragment {
            val fragment = RemindAddEditFragment()
            val bundle = Bundle()
            bundle.putLong("remind_add_edit_time", time)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var prefs: SharedPreferences

    @Inject
    lateinit var presenter: RemindAddEditPresenter

    /**
     * Default sound, replaced only by a result arriving in onActivityResult and copied into every
     * reminder built afterwards.
     */
    private var sound = R.raw.s1
    /**
     * -1 marks "not chosen yet"; setupView replaces it with the argument time or the current time.
     */
    private var selectedHours = -1
    private var selectedMinutes = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.reminder_add_edit_layout, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        setupView()
        presenter.takeView(this)
    }

    private fun setupView() {
        reminderTitleTextView.useBold()
        saveReminderTextView.useBold()
        soundTextView.useBold()

        // Each label's index equals its value, e.g. index 5 shows "05", so a selected index can be
        // stored directly as an hour or minute.
        val minutesList = (0..59).map { String.format(Locale.getDefault(), "%02d", it) }

        val hoursList = (0..23).map { String.format(Locale.getDefault(), "%02d", it) }

        hoursWheelView.adapter = ArrayWheelAdapter<String>(hoursList)
        hoursWheelView.setTypeface(context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.b3
            )
        })
        hoursWheelView.setTextSize(24f)
        hoursWheelView.setOnItemSelectedListener { index: Int -> selectedHours = index }

        minutesWheelView.adapter = ArrayWheelAdapter<String>(minutesList)
        minutesWheelView.setTypeface(context?.let {
            ResourcesCompat.getFont(
                it,
                R.font.b3
            )
        })
        minutesWheelView.setTextSize(24f)
        minutesWheelView.setOnItemSelectedListener { index: Int -> selectedMinutes = index }

        val calendar = Calendar.getInstance()
        (arguments?.get("remind_add_edit_time") as Long?)?.let {
            calendar.timeInMillis = it
        }

        // The wheels mirror these, so saving without scrolling stores the time shown. A view
        // recreated on return from the sound screen keeps the time picked before.
        if (selectedHours == -1) {
            selectedHours = calendar[Calendar.HOUR_OF_DAY]
            selectedMinutes = calendar[Calendar.MINUTE]
        }
        hoursWheelView.currentItem = selectedHours
        minutesWheelView.currentItem = selectedMinutes
    }

    /**
     * Builds today's date with the chosen hour and minute, while seconds and milliseconds keep
     * their values from getInstance. For example, picking 07:30 at 15:12:45 gives today 07:30:45,
     * which is already past.
     */
    private fun prepareDailyReminder(): DailyReminder {
        val calendar = Calendar.getInstance()

        calendar[Calendar.HOUR_OF_DAY] = selectedHours
        calendar[Calendar.MINUTE] = selectedMinutes

        return DailyReminder(0, sound, 1, calendar.timeInMillis)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code given to setTargetFragment in openSoundFragment; without the
        // extra, the sound falls back to R.raw.s1.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            sound = data.getIntExtra("sound_resource_id", R.raw.s1)
        }
    }

    override fun openSoundFragment() {
        // Read from the default preferences, so an absent key counts as false and opens
        // RemindSoundFragment.
        val launchPremium = prefs.getBoolean("premium_user", false)
        if (launchPremium) {
            val chooseSoundFragment = ChooseSoundFragment.newInstance()
            chooseSoundFragment.setTargetFragment(this, 100)
            // A null fragmentManager means the fragment is detached, and then no navigation
            // happens.
            fragmentManager?.let {
                it.beginTransaction()
                    .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    .replace(R.id.container, chooseSoundFragment)
                    .addToBackStack(null)
                    .commit()
            }
        } else {
            // This branch sets no target fragment, so no result with code 100 comes back from it.
            val remindSoundFragment = RemindSoundFragment.newInstance()
            fragmentManager?.let {
                it.beginTransaction()
                    .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                    )
                    .replace(R.id.container, remindSoundFragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * A fresh reminder is built on each click, so it reflects the wheels and sound at that moment.
     * view!! throws if this is called while no view exists.
     */
    override fun saveButtonClicked(): Observable<DailyReminder> =
        RxView.clicks(view!!.saveReminderTextView)
            .map { prepareDailyReminder() }

    override fun soundLayoutClicked(): Observable<Any> = RxView.clicks(view!!.soundLayout)

    override fun backPressed() {
        // Hands the back action to the hosting activity.
        activity?.onBackPressed()
    }

    override fun backButtonClicked(): Observable<Any> = RxView.clicks(view!!.backButton)
}
