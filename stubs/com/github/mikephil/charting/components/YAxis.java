// Stand-in for the charting library's YAxis: a left or right value axis with the space kept above
// the highest value, in percent of the range.
package com.github.mikephil.charting.components;

// The label position is accepted and ignored.
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private float spaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) { }

    public float getSpaceTop() { return spaceTop; }

    public void setSpaceTop(float percent) { spaceTop = percent; }
}
