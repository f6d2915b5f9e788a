// Stand-in for the charting library's ChartTouchListener: only its gesture kinds, which the chart
// reports to an OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture { NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
