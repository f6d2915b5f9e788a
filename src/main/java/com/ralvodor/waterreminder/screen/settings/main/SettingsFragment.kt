/*
 * Shows and edits the water-reminder settings: units, gender, weight, training, wake-up and sleep
 * times, the alarm switch, plus achievement badges and links out to mail, sharing and the store.
 * When the view is created, it loads values from shared preferences into a SettingsInfo, fills the
 * labels, and then hands itself to the presenter through takeView. The methods the presenter uses
 * expose click streams and open pickers, dialogs and other screens. One picker dialog serves every
 * editable field: currentType records which field it is for, and its select listener writes the
 * choice to settingsInfo, the labels and preferences. Weight stays in pounds whatever unit is
 * displayed, while recommendedValue and dailyWaterConsumptionByType are recomputed in the current
 * unit for the drink-size screen.
 */
package com.ralvodor.waterreminder.screen.settings.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bigkoo.pickerview.OptionsPickerView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.rx.model.SettingsInfo
import com.ralvodor.waterreminder.screen.home.award.AwardFragment
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterreminder.screen.settings.main.structure.SettingsPresenter
import com.ralvodor.waterreminder.screen.settings.main.structure.SettingsView
import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment
import com.ralvodor.waterreminder.util.CalcUtils
import com.ralvodor.waterreminder.util.TimeUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.contact_us_layout.view.*
import kotlinx.android.synthetic.main.settings_layout.view.*

import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.get
import com.ralvodor.waterreminder.helper.set

class SettingsFragment : Fragment(), SettingsView {

    /**
     * Picker type codes. The three non-negative codes give a picker with one list column, and the
     * two negative ones (wake-up, sleep) give a time picker with hour and minute columns.
     * currentType holds one of these codes while a picker is open.
     */
    val MEASURE_TYPE = 0
    val GENDER_TYPE = 1
    val WEIGHT_TYPE = 2
    val WAKE_UP_TIME_TYPE = -1
    val SLEEP_TIME_TYPE = -2

    @Inject
    lateinit var presenter: SettingsPresenter
    /**
     * Assigned in onViewCreated before setupView reads from it; each later setting change is
     * written back here as soon as it is picked.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Rebuilt on every addPickerView call, so it refers to the most recently opened picker.
     */
    internal lateinit var optionsPickerView: OptionsPickerView<String>

    /**
     * In-memory copy of the settings; a field whose preference yields null keeps the SettingsInfo
     * default.
     */
    private val settingsInfo = SettingsInfo()
    /**
     * Treated as millilitres: shown with the ml label in metric and converted to ounces in
     * imperial. When it is null, the drink-size label is left untouched.
     */
    private var dailyWaterConsumption: Int? = 0
    /**
     * Recommended amount as text in the current unit, set by waterConsumptionUpdate; the call at
     * the end of setupView sets it before openDefaultDrinkSize can read it.
     */
    private lateinit var recommendedValue: String
    /**
     * dailyWaterConsumption in the current unit: the unchanged millilitre value for metric,
     * rounded ounces for imperial.
     */
    private var dailyWaterConsumptionByType: Int = 0

    companion object {
        val TAG: String = SettingsFragment::class.java.simpleName

        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    /**
     * Yields null when there is no container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.settings_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes first so presenter is set before takeView. prefs is set before setupView
        // because setupView reads every setting from it, and takeView comes last, once the labels
        // are filled.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        setupView()
        presenter.takeView(this)
    }

    private fun setupView() {
        view!!.upgradeTextView.useBold()
        view!!.unitsOfMeasureTextView.useBold()
        view!!.unitsOfMeasureChoiceTextView.useBold()
        view!!.genderTextView.useBold()
        view!!.genderChoiceTextView.useBold()
        view!!.weightTextView.useBold()
        view!!.weightChoiceTextView.useBold()
        view!!.trainingTextView.useBold()
        view!!.defaultDrinkSizeTextView.useBold()
        view!!.defaultDrinkSizeChoiceTextView.useBold()
        view!!.wakeUpTextView.useBold()
        view!!.wakeUpTimeTextView.useBold()
        view!!.sleepTextView.useBold()
        view!!.sleepTimeTextView.useBold()
        view!!.rateAppTextView.useBold()
        view!!.contactUsTextView.useBold()
        view!!.shareAppTextView.useBold()
        view!!.shareAppTextView.useBold()
        view!!.achievementTitle.useBold()
        view!!.achievementFirstGlass.useBold()
        view!!.achievementFirstDay.useBold()
        view!!.achievementOneWeek.useBold()
        view!!.achievementThirtyDays.useBold()
        view!!.achievementHundredDays.useBold()
        view!!.achievementOneYear.useBold()
        view!!.otherAppTextView.useBold()
        view!!.settingsTitleTextView.useBold()

        // Each value is copied only when the preference yields non-null; otherwise the
        // SettingsInfo default stays.
        prefs.get<Int>("units_of_measure")?.let { settingsInfo.unitsOfMeasure = it }
        prefs.get<Int>("gender")?.let { settingsInfo.gender = it }
        prefs.get<Int>("weight")?.let { settingsInfo.weight = it }
        prefs.get<Boolean>("training")?.let { settingsInfo.training = it }
        prefs.get<Long>("wake_up_time")?.let { settingsInfo.wakeUpTime = it }
        prefs.get<Long>("sleep_time")?.let { settingsInfo.sleepTime = it }
        prefs.get<Boolean>("alarm_on")?.let { settingsInfo.alarmOn = it }
        dailyWaterConsumption = prefs.get("daily_water_rate")

        // Each badge opens an AwardFragment dialog for its own award constant.
        view!!.achievementFirstGlass.setOnClickListener {
            showAwardDialog(Constants.AWARD_FIRST_GLASS)
        }

        view!!.achievementFirstDay.setOnClickListener {
            showAwardDialog(Constants.AWARD_FIRST_DAY)
        }

        view!!.achievementOneWeek.setOnClickListener {
            showAwardDialog(Constants.AWARD_ONE_WEEK)
        }

        view!!.achievementThirtyDays.setOnClickListener {
            showAwardDialog(Constants.AWARD_THIRTY_DAYS)
        }

        view!!.achievementHundredDays.setOnClickListener {
            showAwardDialog(Constants.AWARD_ONE_HUNDRED)
        }

        view!!.achievementOneYear.setOnClickListener {
            showAwardDialog(Constants.AWARD_ONE_YEAR)
        }

        val firstGlassInApp = prefs.get<Boolean>("first_glass_in_app")
        val firstDayInApp = prefs.get<Boolean>("fist_day_in_app")
        val oneWeekInApp = prefs.get<Boolean>("one_week_in_app")
        val thirtyDaysInApp = prefs.get<Boolean>("thirty_days_in_app")
        val hundredDaysInApp = prefs.get<Boolean>("hundred_days_in_app")
        val oneYearInApp = prefs.get<Boolean>("one_year_in_app")

        // A badge gets its coloured icon and is enabled only when its flag is exactly true; a
        // false or missing flag leaves the state set by the layout.
        if (firstGlassInApp == true) {
            view!!.achievementFirstGlass.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_01,0,0)
            view!!.achievementFirstGlass.isEnabled = true
        }

        if (firstDayInApp == true) {
            view!!.achievementFirstDay.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_02,0,0)
            view!!.achievementFirstDay.isEnabled = true
        }

        if (oneWeekInApp == true) {
            view!!.achievementOneWeek.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_03,0,0)
            view!!.achievementOneWeek.isEnabled = true
        }

        if (thirtyDaysInApp == true) {
            view!!.achievementThirtyDays.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_04,0,0)
            view!!.achievementThirtyDays.isEnabled = true
        }

        if (hundredDaysInApp == true) {
            view!!.achievementHundredDays.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_05,0,0)
            view!!.achievementHundredDays.isEnabled = true
        }

        if (oneYearInApp == true) {
            view!!.achievementOneYear.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_achievements_06,0,0)
            view!!.achievementOneYear.isEnabled = true
        }

        // Weight is stored in pounds; 2.2 converts it to kilograms
        if (settingsInfo.unitsOfMeasure == 0) {
            view!!.unitsOfMeasureChoiceTextView.text = getString(R.string.metric)
            // Rounded half up like the picker's preselection. For example 156 lb (a 71 kg pick)
            // gives 70.91, shown as 71 kg.
            val metricWeight = BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"),0, RoundingMode.HALF_UP).toBigInteger().toString() + " " + getString(R.string.kg)
            view!!.weightChoiceTextView.text = metricWeight
            dailyWaterConsumption?.let { consumption ->
                dailyWaterConsumptionByType = consumption
                val metricDefaultDrinkSize = dailyWaterConsumptionByType.toString() + " " + getString(R.string.ml)
                view!!.defaultDrinkSizeChoiceTextView.text = metricDefaultDrinkSize
            }
        } else {
            view!!.unitsOfMeasureChoiceTextView.text = getString(R.string.imperial)
            val imperialWeight = settingsInfo.weight.toString() + " " + getString(R.string.lbs)
            view!!.weightChoiceTextView.text = imperialWeight
            dailyWaterConsumption?.let { consumption ->
                // Millilitres to fluid ounces
                dailyWaterConsumptionByType = BigDecimal(((consumption).toDouble() * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toInt()
                val metricDefaultDrinkSize = dailyWaterConsumptionByType.toString() + " " + getString(R.string.oz)
                view!!.defaultDrinkSizeChoiceTextView.text = metricDefaultDrinkSize
            }
        }

        // Gender code 0 is shown as male and any other value as female.
        view!!.genderChoiceTextView.text = if (settingsInfo.gender == 0) {
            getString(R.string.male)
        } else {
            getString(R.string.female)
        }
        view!!.trainingSwitch.isChecked = settingsInfo.training
        view!!.wakeUpTimeTextView.text = TimeUtils.getTime(settingsInfo.wakeUpTime)
        view!!.sleepTimeTextView.text = TimeUtils.getTime(settingsInfo.sleepTime)

        // wakeUpSwitchChanged drops the value that is current at subscription, so this restored
        // state is not reported as a user change.
        view!!.wakeUpSwitch.isChecked = settingsInfo.alarmOn

        // Computes recommendedValue for the loaded settings; the training flag is written back
        // into settingsInfo unchanged.
        waterConsumptionUpdate(settingsInfo.training)
    }

    /**
     * Shown through this fragment's own fragmentManager under the tag award.
     */
    private fun showAwardDialog(type: Int) {
        AwardFragment.newInstance(type).show(fragmentManager, "award")
    }

    /**
     * Builds and shows the picker for currentType. lists holds one column for the list types, or
     * hours and minutes for the time types. The listener reads currentType when an item is
     * confirmed, so showPickerDialog must set it before calling here.
     */
    private fun addPickerView(title: String, vararg lists: List<String>) {
        val optionsSelectListener = OptionsPickerView.OnOptionsSelectListener { options1, options2, _, _ ->
            when {
                currentType == MEASURE_TYPE -> {
                    val value = lists[0][options1]
                    view!!.unitsOfMeasureChoiceTextView.text = value
                    // The index doubles as the stored code, 0 metric and 1 imperial, matching the
                    // list order built in showPickerDialog.
                    settingsInfo.unitsOfMeasure = options1
                    // Only the displayed unit changes; the stored weight in pounds is kept as it
                    // is.
                    view!!.weightChoiceTextView.text = if (settingsInfo.unitsOfMeasure == 0) {
                        BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"),
                                0, RoundingMode.HALF_UP).toBigInteger().toString() + " " + getString(R.string.kg)
                    } else {
                        settingsInfo.weight.toString() + " " + getString(R.string.lbs)
                    }
                    // Recompute recommendedValue and redraw the unit-dependent labels before
                    // saving.
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("units_of_measure", settingsInfo.unitsOfMeasure)
                }
                currentType == GENDER_TYPE -> {
                    val value = lists[0][options1]
                    view!!.genderChoiceTextView.text = value
                    // Index 0 is male and 1 is female, as listed in showPickerDialog.
                    settingsInfo.gender = options1
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("gender", settingsInfo.gender)
                }
                currentType == WEIGHT_TYPE -> {
                    // Strips the unit, so that "71 kg" becomes "71".
                    val value = lists[0][options1].replace("\\D+".toRegex(),"")
                    // A metric pick is turned back into pounds: 71 × 2.2 = 156.2, stored as 156.
                    // An imperial pick is stored as the number shown.
                    settingsInfo.weight = if (settingsInfo.unitsOfMeasure == 0) {
                        BigDecimal(value).multiply(BigDecimal("2.2")).setScale(0, RoundingMode.HALF_UP).toInt()
                    } else {
                        Integer.parseInt(value)
                    }
                    // The label shows the picked entry as it is, e.g. "71 kg", not a value
                    // recomputed from the stored pounds.
                    view!!.weightChoiceTextView.text = lists[0][options1]
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                    prefs.set("weight", settingsInfo.weight)
                }
                currentType == WAKE_UP_TIME_TYPE -> {
                    // options1 indexes the hours column and options2 the minutes column. Both are
                    // zero-padded, giving e.g. "07:05".
                    val h = lists[0][options1]
                    val m = lists[1][options2]
                    val timeString = "$h:$m"
                    view!!.wakeUpTimeTextView.text = timeString
                    // Stored as a TimeUtils timestamp; the picker is later preselected from it
                    // through getHours and getMinutes.
                    settingsInfo.wakeUpTime = TimeUtils.parseStringToTimestamp(timeString)
                    prefs.set("wake_up_time", settingsInfo.wakeUpTime)
                }
                currentType == SLEEP_TIME_TYPE -> {
                    val h = lists[0][options1]
                    val m = lists[1][options2]
                    val timeString = "$h:$m"
                    view!!.sleepTimeTextView.text = timeString
                    settingsInfo.sleepTime = TimeUtils.parseStringToTimestamp(timeString)
                    prefs.set("sleep_time", settingsInfo.sleepTime)
                }
            }
        }

        // Dialog-style picker with a custom layout taking the title, 24-size content text, a font
        // resource and black dividers.
        optionsPickerView = OptionsPickerView.Builder(context, optionsSelectListener)
                .setLayoutRes(R.layout.picker_dialog_custom_layout,
                        PickerViewCustomListener(this, title))
                .setContentTextSize(24)
                .setTypeface(context?.let { ResourcesCompat.getFont(it, R.font.b3) })
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .build()

        // One list gives a single column; two lists give independent hour and minute columns, with
        // an empty third column.
        when (lists.size) {
            1 -> optionsPickerView.setPicker(lists[0])
            2 -> optionsPickerView.setNPicker(lists[0], lists[1], listOf())
        }

        // Preselection is applied after show, from the current settingsInfo values.
        optionsPickerView.show()

        when {
            currentType == MEASURE_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.unitsOfMeasure)
            currentType == GENDER_TYPE -> optionsPickerView.setSelectOptions(settingsInfo.gender)
            // Metric entries start at 30 kg, so the index is the rounded kilograms minus 30: 156
            // lb gives 71 kg, which is index 41. Imperial looks up the exact "N lbs" text, and
            // indexOf gives -1 when the weight is not in the list.
            currentType == WEIGHT_TYPE -> optionsPickerView.setSelectOptions(
                    if (settingsInfo.unitsOfMeasure == 0) {
                        BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0,
                                RoundingMode.HALF_UP).toInt() - 30
                    } else {
                        lists[0].indexOf(settingsInfo.weight.toString() + " " + getString(R.string.lbs))})
            // The hour and minute lists start at 00, so each index equals its value.
            currentType == WAKE_UP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHours(settingsInfo.wakeUpTime), TimeUtils.getMinutes(settingsInfo.wakeUpTime))
            currentType == SLEEP_TIME_TYPE -> optionsPickerView.setSelectOptions(TimeUtils.getHours(settingsInfo.sleepTime), TimeUtils.getMinutes(settingsInfo.sleepTime))
        }
    }

    /**
     * Type code of the picker being shown; set by showPickerDialog and read both by the select
     * listener and by the preselection in addPickerView.
     */
    private var currentType = 0

    /**
     * Builds the option lists for type and opens the picker; only the two time types get a title.
     */
    override fun showPickerDialog(type: Int) {
        currentType = type
        val title: String = when (type) {
            WAKE_UP_TIME_TYPE -> getString(R.string.receive_notifications_from)
            SLEEP_TIME_TYPE -> getString(R.string.receive_notifications_until)
            else -> ""
        }

        val lists: List<String> = when (type) {
            MEASURE_TYPE -> listOf(getString(R.string.metric), getString(R.string.imperial))
            GENDER_TYPE -> listOf(getString(R.string.male), getString(R.string.female))
            // Lists every whole value as "N unit": 30..199 kg, or in imperial (30×2.2).toInt() =
            // 66 to (199×2.2).toInt() = 437 lbs.
            WEIGHT_TYPE -> {
                var start = 30
                var end = 199
                var value = getString(R.string.kg)
                // Unit code 1 switches the list to pounds.
                if (settingsInfo.unitsOfMeasure == 1) {
                    start = (30*2.2).toInt()
                    end = (199*2.2).toInt()
                    value = getString(R.string.lbs)
                }
                (start..end).map { "$it $value" }
            }
            else -> listOf()
        }

        // An empty list means a time picker: hours and minutes columns
        if (lists.isEmpty()) {
            // The padded text is what the listener joins and parses into a time.
            val minutes = (0..59).map { String.format(Locale.getDefault(), "%02d", it) }
            val hours = (0..23).map { String.format(Locale.getDefault(), "%02d", it) }
            addPickerView(title, hours, minutes)
        } else {
            addPickerView(title, lists)
        }
    }

    /**
     * Records the alarm switch state it is given and saves it at once.
     */
    override fun wakeUpSettingsUpdate(alarmOn: Boolean) {
        settingsInfo.alarmOn = alarmOn
        prefs.set("alarm_on", settingsInfo.alarmOn)
    }

    /**
     * Sets training, then computes recommendedValue from gender, stored pounds and training
     * through CalcUtils. Metric divides the result by 1000 and keeps one decimal: 2450 gives 2.45,
     * rounded half up to 2.5. Imperial converts to ounces and rounds to a whole number.
     */
    private fun waterConsumptionUpdate(training: Boolean) {
        settingsInfo.training = training
        recommendedValue = if (settingsInfo.unitsOfMeasure == 0) {
            val metricWater = CalcUtils.calcWaterConsumption(settingsInfo.gender,
                    settingsInfo.weight, settingsInfo.training).toString()
            BigDecimal(metricWater).divide(BigDecimal("1000")).setScale(1, RoundingMode.HALF_UP).toString()
        } else {
            BigDecimal((CalcUtils.calcWaterConsumption(settingsInfo.gender,
                    settingsInfo.weight, settingsInfo.training).toDouble() * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toString()
        }
    }

    /**
     * Redraws the unit, weight and drink-size labels and recomputes dailyWaterConsumptionByType
     * for the current unit, as setupView does at start. It is called after every unit, gender or
     * weight pick.
     */
    private fun seekBarInit() {
        if (settingsInfo.unitsOfMeasure == 0) {
            view!!.unitsOfMeasureChoiceTextView.text = getString(R.string.metric)
            val metricWeight = BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"),0, RoundingMode.HALF_UP).toBigInteger().toString() + " " + getString(R.string.kg)
            view!!.weightChoiceTextView.text = metricWeight
            dailyWaterConsumption?.let {
                dailyWaterConsumptionByType = it
                val metricDefaultDrinkSize = dailyWaterConsumptionByType.toString() + " " + getString(R.string.ml)
                view!!.defaultDrinkSizeChoiceTextView.text = metricDefaultDrinkSize
            }
        } else {
            view!!.unitsOfMeasureChoiceTextView.text = getString(R.string.imperial)
            val imperialWeight = settingsInfo.weight.toString() + " " + getString(R.string.lbs)
            view!!.weightChoiceTextView.text = imperialWeight
            dailyWaterConsumption?.let {
                dailyWaterConsumptionByType = BigDecimal(((it).toDouble() * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toInt()
                val imperialDefaultDrinkSize = dailyWaterConsumptionByType.toString() + " " + getString(R.string.oz)
                view!!.defaultDrinkSizeChoiceTextView.text = imperialDefaultDrinkSize
            }
        }
    }

    override fun showContactUsDialog() {
        // Inflates a separate contact view, which shadows the fragment's view inside this method.
        val view = LayoutInflater.from(context).inflate(R.layout.contact_us_layout, null)
        view.contactUsTitle.useBold()
        view.okButton.useBold()
        view.cancelButton.useBold()
        view.contactUsText.useBold()

        // Declared before the listeners so they can dismiss it; it is assigned once the dialog is
        // shown.
        var alertDialog: AlertDialog? = null

        view.okButton.setOnClickListener {
            // The mail body is the typed message followed by the device maker and model, the OS
            // release, a fixed app version text and the app name.
            val contactUsText = view.contactUsText.text.toString() + "\n\n" + "*********************\nDevice Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\nSystem version: " + Build.VERSION.RELEASE + "\nApp Version: " + "Water Reminder 1.1" + "\n" + getString(R.string.app_name) + "\n*********************\n"
            alertDialog?.dismiss()
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto: support@mail.example")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            intent.putExtra(Intent.EXTRA_TEXT, contactUsText)
            startActivity(Intent.createChooser(intent, resources.getString(R.string.enter_text_message)))
        }
        view.cancelButton.setOnClickListener {
            alertDialog?.dismiss()
        }
        alertDialog = context?.let {
            AlertDialog.Builder(it).setView(view).show()
        }
        // The transparent window leaves only the inflated layout's own background visible.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun share() {
        // Does nothing when the fragment has no context.
        if (context != null) {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Try this great app - Water Reminder")
            // A wildcard type with only a text extra; the chooser offers apps that accept
            // ACTION_SEND for this type.
            sharingIntent.type = "*/*"
            startActivity(Intent.createChooser(sharingIntent, "send"))
        }
    }

    override fun rateUs() {
        // Returns when the fragment is detached. If no app handles the store link, a toast is
        // shown instead.
        val context = context ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun openOtherApps() {
        try {
            // Opens a market search for the publisher; if no app handles it, the toast is shown
            // instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:RALVODOR+LLC")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun openDefaultDrinkSize() {
        // Returns when there is no fragment manager. The drink-size screen replaces this one in
        // container with slide animations and goes on the back stack, so Back returns here. It
        // gets recommendedValue, the unit code and dailyWaterConsumptionByType, all in the current
        // unit.
        val transaction = fragmentManager?.beginTransaction() ?: return
        transaction
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .replace(R.id.container,
                        RecommendedFragment.newInstance(recommendedValue, settingsInfo.unitsOfMeasure, dailyWaterConsumptionByType))
                .addToBackStack(null)
        transaction.commit()
    }

    override fun showUpgradeScreen() {
        // Same transition as openDefaultDrinkSize, but to RemindSoundFragment.
        val transaction = fragmentManager?.beginTransaction() ?: return
        transaction
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .replace(R.id.container, RemindSoundFragment.newInstance())
                .addToBackStack(null)
        transaction.commit()
    }

    /**
     * Each stream wraps clicks on one view and dereferences view!!, so it can only be requested
     * while the view exists.
     */
    override fun defaultDrinkSizeLayoutClicked(): Observable<Any> = RxView.clicks(view!!.defaultDrinkSizeLayout)

    override fun otherAppLayoutClicked(): Observable<Any> = RxView.clicks(view!!.otherAppLayout)

    override fun rateUsLayoutClicked(): Observable<Any> = RxView.clicks(view!!.rateUsLayout)

    override fun shareAppLayoutClicked(): Observable<Any> = RxView.clicks(view!!.shareAppLayout)

    /**
     * checkedChanges emits the current state on subscription; skipInitialValue drops that value,
     * so only later toggles come through.
     */
    override fun wakeUpSwitchChanged(): Observable<Boolean> = RxCompoundButton.checkedChanges(view!!.wakeUpSwitch).skipInitialValue()

    override fun contactUsLayoutClicked(): Observable<Any> = RxView.clicks(view!!.contactUsLayout)

    /**
     * These click streams emit the picker type code that showPickerDialog switches on.
     */
    override fun unitsOfMeasureLayoutClicked(): Observable<Int> = RxView.clicks(view!!.unitsOfMeasureLayout).map { MEASURE_TYPE }

    override fun genderClicked(): Observable<Int> = RxView.clicks(view!!.genderLayout).map { GENDER_TYPE }

    override fun weightClicked(): Observable<Int> = RxView.clicks(view!!.weightLayout).map { WEIGHT_TYPE }

    override fun wakeUpTimeClicked(): Observable<Int> = RxView.clicks(view!!.wakeUpTimeTextView).map { WAKE_UP_TIME_TYPE }

    override fun sleepTimeClicked(): Observable<Int> = RxView.clicks(view!!.sleepTimeTextView).map { SLEEP_TIME_TYPE }

    override fun upgradeLayoutClicked(): Observable<Any> = RxView.clicks(view!!.upgradeLayout)
}
