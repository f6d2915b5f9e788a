package com.ralvodor.waterreminder.util.chart

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.get
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A bar's volume, stored in ml, in the unit chosen in "units_of_measure": "250 ml", or ounces
 * rounded half up, "8 oz". Without a context only the ml number is given.
 */
class TextValueFormatter(private val context: Context?) : IValueFormatter {

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int): String {
        val context = context ?: return value.toInt().toString()
        return if ((PreferenceHelper.defaultPrefs(context).get<Int>("units_of_measure") ?: 0) == 0) {
            "${value.toInt()} ${context.getString(R.string.ml)}"
        } else {
            "${BigDecimal((value * Constants.ML_TO_OZ_COEFFICIENT).toString()).setScale(0, RoundingMode.HALF_UP)} ${context.getString(R.string.oz)}"
        }
    }
}
