package com.ralvodor.waterreminder.util.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels the bar at x = i with dates[i]. Values outside the list get an empty label.
 */
class DateAxisValueFormatter(private val dates: List<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
            dates.getOrElse(Math.round(value)) { "" }
}
