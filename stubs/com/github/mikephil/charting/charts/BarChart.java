// Stand-in for the charting library's BarChart: keeps data, axes, legend, description, marker,
// visible x range and left edge; draws the visible bars, the x labels and the marker of the
// selected bar. A tap selects the bar under it and calls the OnChartValueSelectedListener; taps,
// long presses, double taps and flings reach the OnChartGestureListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

// Bar shadow, values above bars, max visible value count, pinch zoom, grid background, double-tap
// zoom and drag settings are accepted and ignored.
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private BarData data;
    private MarkerView marker;
    private Entry selected;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private boolean highlightPerTapEnabled = true;
    /**
     * This flag is only recorded, since nothing in this stub pinches or scales the chart, while
     * the library zooms the chart when scaling is enabled.
     */
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float lowestVisibleX = -0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final GestureDetector gestures;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                if (highlightPerTapEnabled) select(entryAt(e.getX()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null && e1 != null) gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (gestureListener != null) gestureListener.onChartGestureStart(event, lastGesture);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    private void select(Entry e) {
        selected = e == null || e == selected ? null : e;
        if (selected == null) {
            if (valueSelectedListener != null) valueSelectedListener.onNothingSelected();
        } else {
            Highlight h = new Highlight(0);
            if (marker != null) marker.refreshContent(e, h);
            if (valueSelectedListener != null) valueSelectedListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** The bar of the first data set nearest to pixel x, within half a unit, or null. */
    private Entry entryAt(float px) {
        // Only the first data set is searched, whereas the library's highlighter looks at every
        // data set for the nearest value.
        if (data == null || data.getDataSetCount() == 0) return null;
        float x = lowestVisibleX + (px - getPaddingLeft()) / contentWidth() * getVisibleXRange();
        IBarDataSet set = data.getDataSetByIndex(0);
        Entry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (Math.abs(e.getX() - x) <= 0.5f && (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x))) nearest = e;
        }
        return nearest;
    }

    private float contentWidth() { return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()); }

    private float contentBottom() { return getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? xAxis.getTextSize() * 3 : 0); }

    private float xToPixel(float x) { return getPaddingLeft() + (x - lowestVisibleX) / getVisibleXRange() * contentWidth(); }

    private float yToPixel(float y) {
        float top = data == null ? 0 : data.getYMax() * (1 + axisLeft.getSpaceTop() / 100f);
        if (top <= axisLeft.getAxisMinimum()) top = axisLeft.getAxisMinimum() + 1;
        float fraction = (y - axisLeft.getAxisMinimum()) / (top - axisLeft.getAxisMinimum());
        return contentBottom() - fraction * (contentBottom() - getPaddingTop());
    }

    /** The width of x values shown: the data's span, held within the minimum and maximum set. */
    public float getVisibleXRange() {
        float span = data == null ? 1 : data.getXMax() - data.getXMin() + 1;
        return Math.max(Math.min(span, visibleXRangeMaximum), Math.max(visibleXRangeMinimum, 1e-3f));
    }

    public float getLowestVisibleX() { return lowestVisibleX; }

    /**
     * The move takes effect at once and accepts any x, even one past the data, while the library
     * queues it as a viewport job and keeps the viewport within the data.
     */
    public void moveViewToX(float x) {
        lowestVisibleX = x;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; invalidate(); }

    public void setVisibleXRangeMinimum(float range) { visibleXRangeMinimum = range; invalidate(); }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = data == null ? 0.5f : data.getBarWidth() / 2;
        outputRect.set(xToPixel(e.getX() - half), yToPixel(Math.max(e.getY(), 0)), xToPixel(e.getX() + half), yToPixel(Math.min(e.getY(), 0)));
    }

    /**
     * The entry and axis are ignored and an empty point is returned, whereas the library returns
     * the entry's pixel position on the chart.
     */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return MPPointF.getInstance();
    }

    /**
     * Y axes, grid lines, the legend and the description are never drawn here, though the library
     * draws each of them when enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0) return;
        float high = lowestVisibleX + getVisibleXRange();
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() < lowestVisibleX - 1 || e.getX() > high + 1) continue;
                getBarBounds(e, bar);
                paint.setColor(set.getColors()[i % set.getColors().length]);
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled() && data.getValueFormatter() != null) {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
                    paint.setTypeface(data.getValueTypeface());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY(), e, s), bar.centerX(), bar.top - 4, paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            // One label is drawn at every whole x in view, whatever the granularity or label
            // count, while the library spaces its labels by those settings.
            for (int x = (int) Math.ceil(lowestVisibleX); x <= high; x++) {
                String label = xAxis.getValueFormatter() == null ? String.valueOf(x) : xAxis.getValueFormatter().getFormattedValue(x, xAxis);
                canvas.drawText(label, xToPixel(x), contentBottom() + paint.getTextSize() * 1.5f, paint);
            }
        }
        canvas.restore();
        if (marker != null && selected != null) {
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            canvas.translate(xToPixel(selected.getX()) - marker.getWidth() / 2f, yToPixel(selected.getY()) - marker.getHeight());
            marker.draw(canvas);
            canvas.restore();
        }
    }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        selected = null;
        lowestVisibleX = data == null ? -0.5f : data.getXMin() - 0.5f;
        invalidate();
    }

    public void notifyDataSetChanged() {
        selected = null;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { valueSelectedListener = listener; }

    public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public void setDrawBarShadow(boolean enabled) { }

    public void setDrawValueAboveBar(boolean enabled) { }

    public void setMaxVisibleValueCount(int count) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { }

    public boolean isScaleEnabled() { return scaleEnabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }
}
