// Stand-in for the charting library's IBarDataSet: what the chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int[] getColors();

    boolean isDrawValuesEnabled();
}
