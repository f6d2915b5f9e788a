package com.ralvodor.waterreminder.screen.settings.recommended

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.screen.settings.recommended.structure.RecommendedPresenter
import com.ralvodor.waterreminder.screen.settings.recommended.structure.RecommendedView
import com.ralvodor.waterreminder.util.CalcUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.recommended_layout.*
import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.set

/**
 * Lets the user choose a daily water target, starting from a recommended value passed in through
 * its arguments. Amounts are in millilitres when the unit code is 0 and in ounces for any other
 * value. The seek bar and the reset, save and back buttons are exposed as observables for
 * RecommendedPresenter. The redraw and save methods of RecommendedView are the matching outputs.
 * The saved amount is clamped to the limits of its unit and always stored in millilitres under
 * "daily_water_rate".
 */
class RecommendedFragment : Fragment(), RecommendedView {

    companion object {
        /**
         * These bundle keys must match the ones read in onViewCreated. Without them the non-null
         * casts there fail.
         */
        fun newInstance(
                recommendedValue: String,
                unitsOfMeasure: Int,
                currentValue: Int
        ) = RecommendedFragment().apply {
            arguments = Bundle().apply {
                putString("recommended_value", recommendedValue)
                putInt("units_of_measure", unitsOfMeasure)
                putInt("current_water_consumption_value", currentValue)
            }
        }
    }

    @Inject
    lateinit var presenter: RecommendedPresenter

    private lateinit var prefs: SharedPreferences
    /**
     * A value of 0 selects millilitres. Any other value selects ounces.
     */
    private var unitOfMeasure: Int = 0
    private var currentValue: Int = 0
    private lateinit var recommendedValue: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflate(R.layout.recommended_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens before anything else, so `presenter` is set before takeView is called
        // at the end of this method.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)

        setupView()

        recommendedValue = arguments?.get("recommended_value") as String
        unitOfMeasure = arguments?.get("units_of_measure") as Int
        currentValue = arguments?.get("current_water_consumption_value") as Int
        waterValueTextView.setText(currentValue.toString())
        var recommendedValueWithUnits: String

        // In metric mode the recommendation is labelled in litres, while the editable value and
        // the seek bar are in millilitres.
        if (unitOfMeasure == 0) {
            recommendedValueWithUnits = "$recommendedValue ${getString(R.string.l)}"
            waterValueUnit.setText(getString(R.string.ml))
            waterConsumptionSeekBar.max = Constants.MAX_WATER_CONSUMPTION_ML
            waterConsumptionSeekBar.progress = currentValue
        } else {
            recommendedValueWithUnits = "$recommendedValue ${getString(R.string.oz)}"
            waterValueUnit.setText(getString(R.string.oz))
            waterConsumptionSeekBar.max = Constants.MAX_WATER_CONSUMPTION_OZ
            waterConsumptionSeekBar.progress = currentValue
        }

        importantWaterConsumptionTextView.text =
                getString(R.string.required_water_consumption_text, recommendedValueWithUnits)
        // The view is handed over only after the arguments are read and the widgets are filled in.
        presenter.takeView(this)
    }

    private fun setupView() {
        defaultDrinkSizeTitle.useBold()
        importantWaterConsumptionTextView.useBold()
        waterValueTextView.useBold()
        waterValueUnit.useBold()
        resetButton.useBold()
        saveButton.useBold()
    }

    /**
     * userChanges emits only changes made by the user, so the progress set in code by
     * onViewCreated and updateWaterConsumptionValue is not re-emitted. skipInitialValue drops the
     * current value that is emitted on subscribe.
     */
    override fun seekBarChanged(): Observable<Int> =
        RxSeekBar.userChanges(waterConsumptionSeekBar).skipInitialValue()

    override fun seekBarProgressUpdate(progress: Int) {
        if (unitOfMeasure == 0) {
            // Maps progress onto 100..7560 ml, rounded down to tens
            val progressSeekBarValue = (progress * 7460 / Constants.MAX_WATER_CONSUMPTION_ML).toDouble()
            // `progress * 7460 / MAX` is computed in integer arithmetic, so Math.round receives a
            // whole number. The minimum is then added, and the division and multiplication by the
            // step truncate the result down to a multiple of the step. Progress 0 gives the
            // minimum, and progress at MAX gives 7460 plus the minimum before truncation.
            val rounded = ((Math.round(progressSeekBarValue) + Constants.MIN_WATER_CONSUMPTION_ML).toInt() / Constants.STEP_WATER_CONSUMPTION_ML) * Constants.STEP_WATER_CONSUMPTION_ML
            waterValueTextView.setText(rounded.toString())
        } else {
            // Maps progress onto 3..256 oz
            val progressSeekBarValue = (progress * 253 / Constants.MAX_WATER_CONSUMPTION_OZ).toDouble()
            // Works the same way as the metric branch: progress at MAX maps to 253 plus the ounce
            // minimum, truncated down to a multiple of the ounce step.
            val rounded = ((Math.round(progressSeekBarValue) + Constants.MIN_WATER_CONSUMPTION_OZ).toInt() / Constants.STEP_WATER_CONSUMPTION_OZ) * Constants.STEP_WATER_CONSUMPTION_OZ
            waterValueTextView.setText(rounded.toString())
        }
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun updateWaterConsumptionValue() {
        if (unitOfMeasure == 0) {
            // The recommended value is in litres, so "2.5" becomes 2500 ml for both the text and
            // the seek bar.
            val result = (recommendedValue.toDouble() * 1000).toInt()
            waterValueTextView.setText(result.toString())
            waterConsumptionSeekBar.progress = result
        } else {
            waterValueTextView.setText(recommendedValue)
            waterConsumptionSeekBar.progress = recommendedValue.toInt()
        }
    }

    /**
     * Empty text saves nothing. Otherwise, a value outside the range for the current unit is first
     * written back to the text field as the nearest limit, then saved.
     */
    override fun saveInfo() {
        if (unitOfMeasure == 0) {
            if (waterValueTextView.text.length != 0) {
                if (waterValueTextView.text.toString().toInt() < Constants.MIN_WATER_CONSUMPTION_ML ) {
                    waterValueTextView.setText(Constants.MIN_WATER_CONSUMPTION_ML.toString())
                } else if (waterValueTextView.text.toString().toInt() > Constants.MAX_WATER_CONSUMPTION_ML ) {
                    waterValueTextView.setText(Constants.MAX_WATER_CONSUMPTION_ML.toString())
                }
                prefs["daily_water_rate"] = waterValueTextView.text.toString().toInt()
            }
        } else {
            if (waterValueTextView.text.length != 0) {
                if (waterValueTextView.text.toString().toInt() < Constants.MIN_WATER_CONSUMPTION_OZ ) {
                    waterValueTextView.setText(Constants.MIN_WATER_CONSUMPTION_OZ.toString())
                } else if (waterValueTextView.text.toString().toInt() > Constants.MAX_WATER_CONSUMPTION_OZ ) {
                    waterValueTextView.setText(Constants.MAX_WATER_CONSUMPTION_OZ.toString())
                }
                // Ounces are converted, so the preference always holds millilitres whatever unit
                // is shown.
                prefs["daily_water_rate"] = CalcUtils.ozToMl(waterValueTextView.text.toString().toInt())
            }
        }
    }

    override fun saveButtonClicked(): Observable<Any> = RxView.clicks(saveButton)

    override fun resetButtonClicked(): Observable<Any> = RxView.clicks(resetButton)

    override fun backButtonClicked(): Observable<Any> = RxView.clicks(backButton)
}
