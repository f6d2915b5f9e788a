/*
 * A chart marker that reuses TextValueFormatter, so the tapped bar's text follows the same unit
 * setting as the bar labels.
 */
package com.ralvodor.waterreminder.util.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.ralvodor.waterreminder.R

/**
 * Shows the tapped bar's volume, formatted as TextValueFormatter does, in the layout's
 * markerTextView.
 */
class HistoryMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val markerTextView: TextView = findViewById(R.id.markerTextView)
    private val formatter = TextValueFormatter(context)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The text is set before super.refreshContent measures and lays out the marker, so the
        // marker's size fits the new text.
        markerTextView.text = formatter.getFormattedValue(e.y, e, highlight.dataSetIndex)
        super.refreshContent(e, highlight)
    }
}
