// Stand-in for the charting library's BarDataSet: keeps the bars, their colours, highlight alpha and
// whether values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

// The label and the draw-icons setting are accepted and ignored.
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private int[] colors = { Color.rgb(140, 234, 255) };
    private int highLightAlpha = 120;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = new ArrayList<>(values);
    }

    public void setValues(List<BarEntry> values) { this.values = new ArrayList<>(values); }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public BarEntry getEntryForIndex(int index) { return values.get(index); }

    @Override
    public int[] getColors() { return colors; }

    public void setColors(int[] colors) { this.colors = colors; }

    public int getHighLightAlpha() { return highLightAlpha; }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    public void setDrawIcons(boolean enabled) { }

    @Override
    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
