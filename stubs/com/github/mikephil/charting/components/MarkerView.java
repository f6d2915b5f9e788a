// Stand-in for the charting library's MarkerView: a RelativeLayout holding the given layout, told
// the tapped entry through refreshContent and drawn by the chart above that entry's bar.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

// The chart view it is given is accepted and ignored.
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(BarChart chart) { }

    public void refreshContent(Entry e, Highlight highlight) {
    }
}
