// Stand-in for the charting library's MPPointF: the point BarChart.getPosition hands out, which the
// app only recycles, so it holds no coordinates. There is no pool here, so recycleInstance does
// nothing.
package com.github.mikephil.charting.utils;

public class MPPointF {

    private MPPointF() {
    }

    public static MPPointF getInstance() {
        return new MPPointF();
    }

    public static void recycleInstance(MPPointF instance) {
    }
}
