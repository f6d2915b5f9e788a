/*
 * Runs the first-launch settings screen. It shows defaults from a fresh SettingsInfo and lets the
 * user change units, gender, weight, training, notification hours, alarm and daily water rate,
 * then writes the result to the default SharedPreferences. An injected IntroPresenter receives
 * this activity as its view in onCreate and consumes click and switch streams built with
 * RxBinding. Row clicks emit the integer type codes that showPickerDialog and the picker's select
 * listener branch on. Every picker choice updates settingsInfo and the row's label; units, gender
 * and weight choices also recompute the rate through waterConsumptionUpdate and seekBarInit.
 */
package com.ralvodor.waterreminder.screen.intro

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.px
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.rx.model.SettingsInfo
import com.ralvodor.waterreminder.screen.intro.structure.IntroPresenter
import com.ralvodor.waterreminder.screen.intro.structure.IntroView
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.util.CalcUtils
import com.ralvodor.waterreminder.util.TimeUtils

import dagger.android.AndroidInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.welcome_settings_alert_dialog.view.*
import kotlinx.android.synthetic.main.welcome_settings_layout.*

import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.set

/**
 * The IntroView overrides (picker, stream, update, save and navigation methods) are what the
 * presenter calls. settingsInfo is the only copy of the edited settings until saveSettingsInfo
 * writes it out.
 */
class IntroActivity : AppCompatActivity(), IntroView {

    /**
     * Set by AndroidInjection.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: IntroPresenter

    /**
     * Replaced by a newly built picker on every addPickerView call. The Cancel and Save handlers
     * read this field when clicked, so they act on the picker currently shown. Touching it before
     * the first picker is built throws.
     */
    private lateinit var optionsPickerView: OptionsPickerView<*>
    /**
     * Assigned in onCreate, so saveSettingsInfo and startActivity must run only after it.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Type codes: 0, 1 and 2 for the one-wheel pickers, -1 and -2 for the two-wheel time pickers.
     * They must stay distinct, since the when blocks in addPickerView and showPickerDialog match
     * on them.
     */
    var MEASURE_TYPE = 0
        private set
    val GENDER_TYPE = 1
    val WEIGHT_TYPE = 2
    val WAKE_UP_TIME_TYPE = -1
    val SLEEP_TIME_TYPE = -2
    /**
     * Set by showPickerDialog before the picker is built and read again when the user saves, so it
     * tells the select listener which setting a selection belongs to. Its initial 0 equals
     * MEASURE_TYPE.
     */
    private var currentType: Int = 0

    /**
     * Index 0 of unitsOfMeasure and gender reads as metric and male throughout this class,
     * matching the order of the picker lists.
     */
    private val settingsInfo: SettingsInfo = SettingsInfo()

    /**
     * Injection runs before super.onCreate so presenter is populated. takeView comes last so every
     * view the presenter subscribes to is already inflated and filled by setupView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_settings_layout)
        prefs = PreferenceHelper.defaultPrefs(this)
        setupView()
        presenter.takeView(this)
    }

    // Hides the keyboard and clears focus from an EditText when a touch lands outside it
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only an EditText outside a WebView qualifies, and only on finger up or move; every other
        // event goes straight to super.
        val v = currentFocus
        if (v != null &&
                (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) &&
                v is EditText &&
                !v.javaClass.name.startsWith("android.webkit.")) {

            val scrcoords = IntArray(2)
            v.getLocationOnScreen(scrcoords)
            // rawX and rawY are screen coordinates. Subtracting the view's screen origin and
            // adding its left or top moves them into the parent's space, the same space as
            // v.left..v.right and v.top..v.bottom. E.g. a field with left 40 whose screen x is 40,
            // touched at rawX 30, gives x = 30 + 40 - 40 = 30, which is left of the field.
            val x = ev.rawX + v.left - scrcoords[0]
            val y = ev.rawY + v.top - scrcoords[1]
            // hideKeyboard reads the focus, so it is cleared after that.
            if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
                hideKeyboard()
                v.clearFocus()
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev)
    }

    private fun hideKeyboard() {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus!! throws when nothing has focus. The catch turns that, or any other
            // failure, into a printed stack trace instead of a crash.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bolds each label through useBold, copies the starting settingsInfo into the rows and the
     * rate, then sizes the seek bar. The seek bar listener is attached last.
     */
    private fun setupView() {
        val welcomeTitleTextView = findViewById<TextView>(R.id.welcomeTitleTextView)
        welcomeTitleTextView.useBold()
        val welcomeDoneTextView = findViewById<TextView>(R.id.welcomeDoneTextView)
        welcomeDoneTextView.useBold()
        val inputInfoTextView = findViewById<TextView>(R.id.inputInfoTextView)
        inputInfoTextView.useBold()
        val unitsOfMeasureTextView = findViewById<TextView>(R.id.unitsOfMeasureTextView)
        unitsOfMeasureTextView.useBold()
        val unitsOfMeasureChoiceTextView = findViewById<TextView>(R.id.unitsOfMeasureChoiceTextView)
        unitsOfMeasureChoiceTextView.useBold()
        val genderTextView = findViewById<TextView>(R.id.genderTextView)
        genderTextView.useBold()
        val genderChoiceTextView = findViewById<TextView>(R.id.genderChoiceTextView)
        genderChoiceTextView.useBold()
        val weightTextView = findViewById<TextView>(R.id.weightTextView)
        weightTextView.useBold()
        val weightChoiceTextView = findViewById<TextView>(R.id.weightChoiceTextView)
        weightChoiceTextView.useBold()
        val workoutTextView = findViewById<TextView>(R.id.trainingTextView)
        workoutTextView.useBold()
        val wakeUpTextView = findViewById<TextView>(R.id.wakeUpTextView)
        wakeUpTextView.useBold()
        val wakeUpTimeTextView = findViewById<TextView>(R.id.wakeUpTimeTextView)
        wakeUpTimeTextView.useBold()
        val sleepTextView = findViewById<TextView>(R.id.sleepTextView)
        sleepTextView.useBold()
        val sleepTimeTextView = findViewById<TextView>(R.id.sleepTimeTextView)
        sleepTimeTextView.useBold()
        val importantWaterConsumptionTextView = findViewById<TextView>(R.id.importantWaterConsumptionTextView)
        importantWaterConsumptionTextView.useBold()
        val waterConsumptionEditText = findViewById<EditText>(R.id.waterConsumptionEditText)
        waterConsumptionEditText.useBold()
        val unitsTextView = findViewById<TextView>(R.id.unitsTextView)
        unitsTextView.useBold()

        //Settings info
        unitsOfMeasureChoiceTextView.text = getString(if (settingsInfo.unitsOfMeasure == 0) R.string.metric else R.string.imperial)
        genderChoiceTextView.text = getString(if (settingsInfo.gender == 0) R.string.male else R.string.female)
        // Weight is kept in pounds; 2.2 converts it to kilograms
        weightChoiceTextView.text = BigDecimal(settingsInfo.weight.toString())
                .divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toBigInteger().toString() + " " + getString(R.string.kg)
        // Set before presenter.takeView runs. trainingSwitchChanged and wakeUpSwitchChanged skip
        // the value emitted on subscription, so this starting state is not reported as a user
        // change.
        trainingSwitch.isChecked = settingsInfo.training
        wakeUpTimeTextView.text = TimeUtils.getTime(settingsInfo.wakeUpTime)
        sleepTimeTextView.text = TimeUtils.getTime(settingsInfo.sleepTime)
        wakeUpSwitch.isChecked = settingsInfo.alarmOn
        // Fills the edit text and the required-rate sentence from the starting settings. Passing
        // the current training flag stores it back unchanged.
        waterConsumptionUpdate(settingsInfo.training)

        // Sets the bar's maximum for the current unit and moves the thumb to the computed rate.
        seekBarInit()

        waterConsumptionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags update the edit text. seekBarInit's programmatic progress changes are
                // ignored, so the exact rate written by waterConsumptionUpdate is not replaced by
                // a stepped value.
                if (fromUser) {
                    seekBarProgressUpdate(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Builds a fresh picker for the current type: one list gives a single wheel, two lists give
     * hour and minute wheels. The select listener runs when Save calls returnData. It receives
     * wheel indices into these same lists and branches on currentType as it is at that moment.
     */
    private fun addPickerView(title: String, vararg list: List<String>) {
        optionsPickerView = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
            when (currentType) {
                MEASURE_TYPE -> {
                    unitsOfMeasureChoiceTextView.text = list[0][options1]
                    settingsInfo.unitsOfMeasure = options1
                    weightChoiceTextView.text = if (settingsInfo.unitsOfMeasure == 0)
                        // Rounded half up like the picker's preselection, so 156 lbs (a 71 kg
                        // pick) shows "71 kg".
                        BigDecimal(settingsInfo.weight.toString())
                                .divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toBigInteger().toString() + " " + getString(R.string.kg)
                    else "${settingsInfo.weight} " + getString(R.string.lbs)
                    // A unit switch changes the weight label's unit, then recomputes the rate in
                    // the new unit and resets the bar, so a typed or dragged rate is discarded.
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                }
                GENDER_TYPE -> {
                    genderChoiceTextView.text = list[0][options1]
                    settingsInfo.gender = options1
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                }
                WEIGHT_TYPE -> {
                    var weightItem = list[0][options1]
                    // Keeps only the digits of the label, so "71 kg" becomes "71". Labels hold
                    // whole numbers, so no decimal point is lost.
                    weightItem = weightItem.replace("\\D+".toRegex(), "")
                    if (settingsInfo.unitsOfMeasure == 0) {
                        // A metric pick is converted to the stored pounds: 71 kg × 2.2 = 156.2,
                        // rounded half up to 156. An imperial pick is stored as is.
                        settingsInfo.weight = BigDecimal(weightItem).multiply(BigDecimal("2.2")).setScale(0, RoundingMode.HALF_UP).toInt()
                    } else {
                        settingsInfo.weight = weightItem.toInt()
                    }
                    // The label shows the picked text directly, not a value recomputed from the
                    // stored pounds.
                    weightChoiceTextView.text = list[0][options1]
                    waterConsumptionUpdate(settingsInfo.training)
                    seekBarInit()
                }
                WAKE_UP_TIME_TYPE -> {
                    val hourStr = list[0][options1]
                    val minuteStr = list[1][options2]
                    // Wheel labels are zero-padded, so the string reads like "07:05" before it is
                    // handed to TimeUtils.parseStringToTimestamp.
                    val str = "$hourStr:$minuteStr"
                    wakeUpTimeTextView.text = str
                    settingsInfo.wakeUpTime = TimeUtils.parseStringToTimestamp(str)
                }
                SLEEP_TIME_TYPE -> {
                    val hourStr = list[0][options1]
                    val minuteStr = list[1][options2]
                    val str = "$hourStr:$minuteStr"
                    sleepTimeTextView.text = str
                    settingsInfo.sleepTime = TimeUtils.parseStringToTimestamp(str)
                }
            }
        })
                .setLayoutRes(R.layout.picker_dialog_custom_layout, CustomListener { v ->
                    val pickerDialogTitleTextView = v.findViewById<TextView>(R.id.pickerDialogTitleTextView)
                    val pickerDialogCancelButton = v.findViewById<Button>(R.id.pickerDialogCancelButton)
                    val pickerDialogSaveButton = v.findViewById<Button>(R.id.pickerDialogSaveButton)
                    pickerDialogTitleTextView.text = title
                    pickerDialogTitleTextView.useBold()
                    pickerDialogCancelButton.useBold()
                    pickerDialogSaveButton.useBold()
                    // Cancel closes without calling returnData, so the select listener does not
                    // run and settingsInfo stays unchanged.
                    pickerDialogCancelButton.setOnClickListener {
                        optionsPickerView.dismiss()
                    }
                    pickerDialogSaveButton.setOnClickListener {
                        // returnData fires the select listener with the current wheel positions,
                        // and dismiss runs only after the listener's updates.
                        optionsPickerView.returnData()
                        optionsPickerView.dismiss()
                    }
                })
                .setContentTextSize(24)
                .setTypeface(ResourcesCompat.getFont(this, R.font.b3))
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .build()

        // Two lists mean a time picker, and the third wheel gets an empty list.
        if (list.size == 1) {
            optionsPickerView.setPicker(list[0])
        } else if (list.size == 2) {
            optionsPickerView.setNPicker(list[0], list[1], listOf())
        }

        // Preselection runs after show() and moves each wheel to the value currently held in
        // settingsInfo.
        optionsPickerView.show()

        when(currentType) {
            MEASURE_TYPE -> {
                optionsPickerView.setSelectOptions(settingsInfo.unitsOfMeasure)
            }
            GENDER_TYPE -> {
                optionsPickerView.setSelectOptions(settingsInfo.gender)
            }
            WEIGHT_TYPE -> {
                if (settingsInfo.unitsOfMeasure == 0) {
                    // The kilogram list starts at 30, so a label's index is kg - 30. E.g. 156 lbs
                    // / 2.2 = 70.9, rounded half up to 71, which is index 41.
                    optionsPickerView.setSelectOptions(BigDecimal(settingsInfo.weight.toString()).divide(BigDecimal("2.2"), 0, RoundingMode.HALF_UP).toInt() - 30)
                }
                else {
                    // Imperial labels start at 66 lbs, so the index is found by matching the exact
                    // label text, such as "156 lbs".
                    optionsPickerView.setSelectOptions(list[0].indexOf("${settingsInfo.weight} " + getString(R.string.lbs)))
                }
            }
            WAKE_UP_TIME_TYPE -> {
                // The hour and minute lists hold 0..23 and 0..59 in order, so the hour and minute
                // values are the wheel indices.
                optionsPickerView.setSelectOptions(TimeUtils.getHours(settingsInfo.wakeUpTime), TimeUtils.getMinutes(settingsInfo.wakeUpTime))
            }
            SLEEP_TIME_TYPE -> {
                optionsPickerView.setSelectOptions(TimeUtils.getHours(settingsInfo.sleepTime), TimeUtils.getMinutes(settingsInfo.sleepTime))
            }
        }
    }

    /**
     * Sets the unit label, the bar's maximum and its position for the current units. CalcUtils
     * gives the rate in millilitres. The imperial branch multiplies it by ML_TO_OZ_COEFFICIENT and
     * rounds half up before mapping it onto the bar.
     */
    private fun seekBarInit() {
        if (settingsInfo.unitsOfMeasure == 0) {
            unitsTextView.text = getString(R.string.ml)
            waterConsumptionSeekBar.max = Constants.MAX_WATER_CONSUMPTION_ML
            val waterConsumptionRate = CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training)
            waterConsumptionSeekBar.progress = calcSeekBarProgress(waterConsumptionRate, Constants.MIN_WATER_CONSUMPTION_ML, Constants.MAX_WATER_CONSUMPTION_ML)
        } else {
            unitsTextView.text = getString(R.string.oz)
            waterConsumptionSeekBar.max = Constants.MAX_WATER_CONSUMPTION_OZ
            val waterConsumptionRate = CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training)
            val waterConsumptionInOz = BigDecimal((waterConsumptionRate * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP).toInt()
            waterConsumptionSeekBar.progress = calcSeekBarProgress(waterConsumptionInOz, Constants.MIN_WATER_CONSUMPTION_OZ, Constants.MAX_WATER_CONSUMPTION_OZ)
        }
    }

    override fun seekBarProgressUpdate(progress: Int) {
        if (settingsInfo.unitsOfMeasure == 0) {
            // progress * 7460 / MAX_WATER_CONSUMPTION_ML is integer division done before
            // Math.round, so the round changes nothing. MIN is then added, and the final
            // divide-then-multiply floors the value to a multiple of the step.
            val progressInMl = (Math.round((progress * 7460 / Constants.MAX_WATER_CONSUMPTION_ML).toDouble()) + Constants.MIN_WATER_CONSUMPTION_ML).toInt() / Constants.STEP_WATER_CONSUMPTION_ML * Constants.STEP_WATER_CONSUMPTION_ML
            waterConsumptionEditText.setText(progressInMl.toString())
        } else {
            // Same steps as the millilitre branch, with 253 and the ounce constants.
            val progressInOz = (Math.round((progress * 253 / Constants.MAX_WATER_CONSUMPTION_OZ).toDouble()) + Constants.MIN_WATER_CONSUMPTION_OZ).toInt() / Constants.STEP_WATER_CONSUMPTION_OZ * Constants.STEP_WATER_CONSUMPTION_OZ
            waterConsumptionEditText.setText(progressInOz.toString())
        }
    }

    /**
     * Maps a rate in [min, max] linearly onto bar positions [0, max] in integer arithmetic,
     * truncating. E.g. with min 500, max 4000 and value 2250: 1750 × 4000 / 3500 = 2000, the bar's
     * midpoint.
     */
    private fun calcSeekBarProgress(value: Int, min: Int, max: Int): Int {
        return (value - min) * max / (max - min)
    }

    /**
     * Marks the launch in prefs before leaving. The inner call takes an Intent, so it resolves to
     * the framework startActivity, not back to this override. finish removes this screen so Back
     * does not return to it.
     */
    override fun startActivity() {
        prefs["first_app_launch"] = true
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    /**
     * currentType is stored first because the select listener built next reads it when the user
     * saves.
     */
    override fun showPickerDialog(type: Int) {
        currentType = type
        // Only the time pickers get a title; the other pickers show an empty one.
        val title = when (type) {
            WAKE_UP_TIME_TYPE -> getString(R.string.receive_notifications_from)
            SLEEP_TIME_TYPE -> getString(R.string.receive_notifications_until)
            else -> ""
        }
        val items = when (type) {
            MEASURE_TYPE -> {
                listOf(getString(R.string.metric), getString(R.string.imperial))
            }
            GENDER_TYPE -> {
                listOf(getString(R.string.male), getString(R.string.female))
            }
            // Kilogram labels run 30..199. For imperial, 30 × 2.2 and 199 × 2.2 truncate to 66 and
            // 437, giving "66 lbs" through "437 lbs".
            WEIGHT_TYPE -> {
                var start = 30
                var end = 199
                var str = getString(R.string.kg)
                if (settingsInfo.unitsOfMeasure == 1) {
                    start = (start * 2.2).toInt()
                    end = (end * 2.2).toInt()
                    str = getString(R.string.lbs)
                }
                listOf(start..end).flatten().map { "$it $str" }
            }
            else -> listOf()
        }
        // An empty list, as for the two time types, selects the hour and minute wheels, both
        // zero-padded to two digits.
        if (items.isEmpty()) {
            val minutes = listOf(0..59).flatten().map {
                String.format(Locale.getDefault(), "%02d", it)
            }
            val hours = listOf(0..23).flatten().map {
                String.format(Locale.getDefault(), "%02d", it)
            }
            // Hours go first, so options1 is the hour and options2 the minute in the select
            // listener.
            addPickerView(title, hours, minutes)
        } else {
            addPickerView(title, items)
        }
    }

    /**
     * Label, value and icon all emit MEASURE_TYPE, so a tap anywhere on the row asks for the same
     * picker.
     */
    override fun measureItemClicked(): Observable<Int> {
        return Observable.merge(
                RxView.clicks(unitsOfMeasureTextView),
                RxView.clicks(unitsOfMeasureChoiceTextView),
                RxView.clicks(unitsOfMeasureImageView)
        ).map { MEASURE_TYPE }
    }

    /**
     * Same three-view merge as measureItemClicked, for the gender row.
     */
    override fun genderItemClicked(): Observable<Int> {
        return Observable.merge(
                RxView.clicks(genderTextView),
                RxView.clicks(genderChoiceTextView),
                RxView.clicks(genderImageView)
        ).map { GENDER_TYPE }
    }

    /**
     * Same three-view merge as measureItemClicked, for the weight row.
     */
    override fun weightItemClicked(): Observable<Int> {
        return Observable.merge(
                RxView.clicks(weightTextView),
                RxView.clicks(weightChoiceTextView),
                RxView.clicks(weightImageView)
        ).map { WEIGHT_TYPE }
    }

    /**
     * Emits raw click events from the Done text view only.
     */
    override fun doneButtonClicked(): Observable<Any> {
        return RxView.clicks(welcomeDoneTextView)
    }

    /**
     * Only the time value itself is clickable for the wake-up picker, unlike the three-view rows.
     */
    override fun wakeUpTimeItemClicked(): Observable<Int> {
        return RxView.clicks(wakeUpTimeTextView).map { WAKE_UP_TIME_TYPE }
    }

    override fun sleepTimeItemClicked(): Observable<Int> {
        return RxView.clicks(sleepTimeTextView).map { SLEEP_TIME_TYPE }
    }

    /**
     * skipInitialValue drops the current state that checkedChanges emits on subscription, so only
     * later changes reach the presenter.
     */
    override fun trainingSwitchChanged(): Observable<Boolean> {
        return RxCompoundButton.checkedChanges(trainingSwitch).skipInitialValue()
    }

    /**
     * Same as trainingSwitchChanged, for the alarm switch.
     */
    override fun wakeUpSwitchChanged(): Observable<Boolean> {
        return RxCompoundButton.checkedChanges(wakeUpSwitch).skipInitialValue()
    }

    /**
     * Only records the flag; nothing on screen changes here.
     */
    override fun wakeUpSettingsUpdate(alarmOn: Boolean) {
        settingsInfo.alarmOn = alarmOn
    }

    /**
     * Stores the flag, then writes the computed rate into the edit text and the required-rate
     * sentence, replacing any typed value. Metric shows whole millilitres in the field and litres
     * to one decimal in the sentence. Imperial shows whole ounces in both.
     */
    override fun waterConsumptionUpdate(training: Boolean) {
        settingsInfo.training = training
        if (settingsInfo.unitsOfMeasure == 0) {
            val waterConsumptionRate = CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training).toString()
            // Dividing by 1000 always terminates, so BigDecimal.divide without a scale cannot
            // throw here. E.g. 2450 ml becomes 2.45, rounded half up to "2.5" before the litre
            // unit is appended.
            val waterConsumptionRateInL = "${BigDecimal(waterConsumptionRate).divide(BigDecimal("1000")).setScale(1, RoundingMode.HALF_UP)} " + getString(R.string.l)
            waterConsumptionEditText.setText(waterConsumptionRate)
            importantWaterConsumptionTextView.text = getString(R.string.required_water_consumption_text, waterConsumptionRateInL)
        } else {
            // The millilitre rate times ML_TO_OZ_COEFFICIENT goes through its string form, so
            // BigDecimal rounds the printed double half up to whole ounces.
            val waterConsumptionRateInOz = BigDecimal((CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training) * Constants.ML_TO_OZ_COEFFICIENT).toString())
                    .setScale(0, RoundingMode.HALF_UP).toString()
            val waterConsumptionRate = "${waterConsumptionRateInOz.toInt()} " + getString(R.string.oz)
            waterConsumptionEditText.setText(waterConsumptionRateInOz)
            importantWaterConsumptionTextView.text = getString(R.string.required_water_consumption_text, waterConsumptionRate)
        }
    }

    /**
     * Shows the notification window, from wake-up to sleep time, in one message. Touches outside
     * the dialog do not close it.
     */
    override fun showAlert() {
        val wakeUpTimeText = parseLongToString(settingsInfo.wakeUpTime)
        val sleepTimeText = parseLongToString(settingsInfo.sleepTime)
        val dialog = AlertDialog.Builder(this).create()
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.welcome_settings_alert_dialog, null)
        dialog.setView(dialogLayout)
        dialog.setCanceledOnTouchOutside(false)

        val alertMsgText = getString(R.string.reminder_alert_title, wakeUpTimeText, sleepTimeText)
        dialogLayout.alertMessage.useBold()
        dialogLayout.okButton.useBold()
        dialogLayout.alertMessage.text = alertMsgText
        dialogLayout.okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        dialog.show()
        // The window is sized after show(), with both dimensions passed through the px extension.
        dialog.window.setLayout(280.px, 120.px)
    }

    private fun parseLongToString(timestamp: Long): String {
        // The Calendar uses the default time zone, so the result depends on the device zone. The
        // result is the hour of day and the minute as "HH:mm".
        return Calendar.getInstance().run {
            clear()
            timeInMillis = timestamp
            val hours = this[Calendar.HOUR_OF_DAY].let { String.format(Locale.getDefault(), "%02d", it) }
            val minutes = this[Calendar.MINUTE].let { String.format(Locale.getDefault(), "%02d", it) }
            "$hours:$minutes"
        }
    }

    /**
     * Copies twelve settingsInfo fields into prefs under fixed keys. It then stores the daily
     * rate, the current time and false for each award flag.
     */
    override fun saveSettingsInfo() {
        prefs["units_of_measure"] = settingsInfo.unitsOfMeasure
        prefs["gender"] = settingsInfo.gender
        prefs["weight"] = settingsInfo.weight
        prefs["training"] = settingsInfo.training
        prefs["wake_up_time"] = settingsInfo.wakeUpTime
        prefs["sleep_time"] = settingsInfo.sleepTime
        prefs["alarm_on"] = settingsInfo.alarmOn
        prefs["alarm_interval"] = settingsInfo.alarmInterval
        prefs["units_of_temperature"] = settingsInfo.unitsOfTemperature
        prefs["weather"] = settingsInfo.weather
        prefs["temperature_in_c"] = settingsInfo.temperatureInC
        prefs["temperature_in_f"] = settingsInfo.temperatureInF
        // The rate in the edit text, recomputed, typed or dragged, is saved in millilitres. An
        // empty field saves the rate recomputed from gender, weight and training.
        val shownRate = waterConsumptionEditText.text.toString().toIntOrNull()
        // toIntOrNull also yields null for text that is not a whole number, which falls back to
        // the computed rate just as an empty field does.
        prefs["daily_water_rate"] = when {
            shownRate == null -> CalcUtils.calcWaterConsumption(settingsInfo.gender, settingsInfo.weight, settingsInfo.training)
            settingsInfo.unitsOfMeasure == 0 -> shownRate
            else -> CalcUtils.ozToMl(shownRate)
        }
        // Stored as milliseconds since the epoch from System.currentTimeMillis.
        prefs["first_time_app_launch"] = System.currentTimeMillis()
        // Home grants an award only while its key holds false.
        prefs["first_glass_in_app"] = false
        prefs["fist_day_in_app"] = false
        prefs["one_week_in_app"] = false
        prefs["thirty_days_in_app"] = false
        prefs["hundred_days_in_app"] = false
        prefs["one_year_in_app"] = false
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's layout space.
     */
    override fun updateDoneButtonVisibility(isVisible: Boolean) {
        welcomeDoneTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Returns 31 fixed Drink rows, each with id 0L. The first eight pass true as the boolean
     * argument and the rest false. Only coffee and yogurt pass 80 as the integer argument, all
     * others 300. Only wine, beer and whisky have a negative last value.
     */
    override fun baseData(): List<Drink> {
        return listOf(
                Drink(0L, "water", true, 300, "ic_add_drink_water", "ic_water", "bg_water", 1.0),
                Drink(0L, "coffee", true, 80, "ic_add_drink_coffe", "ic_cofee", "bg_coffe", 0.8),
                Drink(0L, "tea", true, 250, "ic_add_drink_tea", "ic_tea", "bg_tea", 0.85),
                Drink(0L, "milk", true, 300, "ic_add_drink_milk", "ic_milk", "bg_milk", 0.78),
                Drink(0L, "juice", true, 300, "ic_add_drink_juice", "ic_juice", "bg_juice", 0.55),
                Drink(0L, "soda", true, 300, "ic_add_drink_soda", "ic_soda", "bg_coda", 0.6),
                Drink(0L, "wine", true, 300, "ic_add_drink_wine", "ic_wine", "bg_wine", -1.6),
                Drink(0L, "yogurt", true, 80, "ic_add_drink_yogurt", "ic_yogurt", "bg_yogurt", 0.5),
                Drink(0L, "smoothie", false, 300, "ic_add_drink_smoothie", "ic_smoothie", "bg_smoothie", 0.33),
                Drink(0L, "energy_drink", false, 300, "ic_add_drink_energy", "ic_energy_drink", "bg_energy", 0.4),
                Drink(0L, "coconut_water", false, 300, "ic_add_drink_coconut", "ic_coconu", "bg_coconut", 0.85),
                Drink(0L, "hot_chocolate", false, 300, "ic_add_drink_hot_chocolate", "ic_hot_chocolate", "bg_hot_chocolate", 0.4),
                Drink(0L, "beer", false, 300, "ic_add_drink_beer", "ic_beer", "bg_beer", -0.6),
                Drink(0L, "kefir", false, 300, "ic_add_drink_milk", "ic_kefir", "bg_kefir", 0.6),
                Drink(0L, "cacao", false, 300, "ic_add_drink_cacao", "ic_cacao", "bg_cacao", 0.65),
                Drink(0L, "chicory", false, 300, "ic_add_drink_chicory", "ic_chicory", "bg_chicory", 0.85),
                Drink(0L, "milkshake", false, 300, "ic_add_drink_milk_shake", "ic_milkshake", "bg_milkshake", 0.72),
                Drink(0L, "bouillon", false, 300, "ic_add_drink_bouillon", "ic_bouillon", "bg_bouillon", 0.77),
                Drink(0L, "ayran", false, 300, "ic_add_drink_ayran", "ic_ayran", "bg_ayran", 0.43),
                Drink(0L, "compote", false, 300, "ic_add_drink_compote", "ic_compote", "bg_compote", 0.7),
                Drink(0L, "sport_drink", false, 300, "ic_add_sport_drink", "ic_sport_drink", "bg_sport_drink", 0.85),
                Drink(0L, "protein", false, 300, "ic_add_drink_protein", "ic_protein", "bg_protein", 0.3),
                Drink(0L, "kvass", false, 300, "ic_add_drink_kvass", "ic_kvass", "bg_kvass", 0.5),
                Drink(0L, "cranberry", false, 300, "ic_add_drink_cranberry", "ic_cranberry", "bg_cranberry", 0.6),
                Drink(0L, "lemonade", false, 300, "ic_add_drink_lemonade", "ic_lemonade", "bg_lemonade", 0.7),
                Drink(0L, "kombucha", false, 300, "ic_add_drink_kombucha", "ic_kombucha", "bg_kombucha", 0.7),
                Drink(0L, "kissel", false, 300, "ic_add_drink_kissel", "ic_kissel", "bg_kissel", 0.6),
                Drink(0L, "mate", false, 300, "ic_add_drink_mate", "ic_mate", "bg_mate", 0.45),
                Drink(0L, "latte", false, 300, "ic_add_drink_latte", "ic_latte", "bg_latte", 0.65),
                Drink(0L, "whisky", false, 300, "ic_add_drink_wisky", "ic_wisky", "bg_wisky", -3.5),
                Drink(0L, "other", false, 300, "ic_add_drink_other", "ic_other", "bg_other", 0.5)
        )
    }

    /**
     * Builds one DailyReminder from fixed values, including the raw resource s1.
     */
    override fun baseDailyReminder(): DailyReminder =
            DailyReminder(1L, R.raw.s1, 1, 7200000L)
}
