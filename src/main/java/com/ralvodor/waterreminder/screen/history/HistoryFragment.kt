/*
 * Shows water-intake history as a bar chart in which all volumes form one continuous series of
 * bars, with one period visible at a time. The presenter passes HistoryData to initChartData. That
 * method stores it, fills the title pager with the period names and draws the chart scrolled to
 * the last period. Flings on the chart call moveLeft or moveRight. Those methods change
 * chartDataIndex, scroll the chart to the start of that period and keep the title pager on the
 * same index. Arrow clicks and radio selections are handed to the presenter as observables.
 * Because chartData and chartDataIndex are shared state, initChartData must run before showChart
 * or either move method.
 */
package com.ralvodor.waterreminder.screen.history

import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.screen.history.adapter.HistoryPagerAdapter
import com.ralvodor.waterreminder.screen.history.model.HistoryData
import com.ralvodor.waterreminder.screen.history.structure.HistoryPresenter
import com.ralvodor.waterreminder.screen.history.structure.HistoryView
import com.ralvodor.waterreminder.util.chart.DateAxisValueFormatter
import com.ralvodor.waterreminder.util.chart.HistoryMarkerView
import com.ralvodor.waterreminder.util.chart.TextValueFormatter

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import kotlinx.android.synthetic.main.history_layout.view.*

import javax.inject.Inject

class HistoryFragment : Fragment(), HistoryView, OnChartValueSelectedListener {

    @Inject
    lateinit var presenter: HistoryPresenter

    var boldTypeFace: Typeface? = null
    private var currentPosition: Float = 0f

    /**
     * Minimum fling distance, in the pixel units of MotionEvent coordinates, before a horizontal
     * fling counts as a period change.
     */
    private val SWIPE_THRESHOLD = 100
    /**
     * Minimum fling speed, compared against the velocity the chart gesture listener reports.
     */
    private val SWIPE_VELOCITY_THRESHOLD = 100

    private lateinit var adapter: HistoryPagerAdapter

    /**
     * Set only by initChartData. Each entry in periods pairs a title with the number of bars that
     * period covers.
     */
    private lateinit var chartData: HistoryData

    /**
     * Index into chartData.periods of the period currently shown. The title pager's current item
     * is kept equal to it.
     */
    private var chartDataIndex = 0

    companion object {
        val TAG: String = HistoryFragment::class.java.simpleName
        fun newInstance(): HistoryFragment = HistoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.history_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before anything else so that presenter is set before takeView uses it
        // below.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        view.historyChart.setOnChartValueSelectedListener(this)

        boldTypeFace = context?.applicationContext?.let { ResourcesCompat.getFont(it, R.font.b3) }
        view.historyTitleTextView.useBold()
        view.weekRadioButton.useBold()
        view.monthRadioButton.useBold()

        // Starts with no titles. initChartData later swaps in the real period names.
        adapter = HistoryPagerAdapter(context, emptyList())
        view.titleViewPager.adapter = adapter
        // Paging is turned off, so the titles change only when chartDataIndex changes, never by
        // the user swiping the pager.
        view.titleViewPager.setPagingEnabled(false)

        presenter.takeView(this)

        // isFirst is a per-instance field, so the default week selection is made once per fragment
        // even if the view is recreated. The check comes after takeView, so a radioButtonChanges
        // subscription made there receives this change instead of skipping it as the initial
        // value.
        if (isFirst) {
            view.historyRadioGroup.check(R.id.weekRadioButton)
            isFirst = false
        }

        // Horizontal flings switch between periods
        view.historyChart.onChartGestureListener = object : OnChartGestureListener {
            // A fling only counts as horizontal when the X distance beats the Y distance and both
            // thresholds are passed. Dragging right (diffX > 0) goes to the earlier period;
            // dragging left goes to the later one.
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                val diffY = me2.y - me1.y
                val diffX = me2.x - me1.x
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            moveLeft()
                        } else {
                            moveRight()
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                        } else {
                        }
                    }
                }
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {
            }

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }
        }
    }

    override fun highlightEnable(enable: Boolean) {
        // Requires the fragment's view to exist, as do the other view!! accesses below.
        view!!.historyChart.isHighlightPerTapEnabled = enable
    }

    override fun radioButtonChanges(): Observable<Int> {
        // skipInitialValue drops the selection that is already checked at subscription, so only
        // later changes are emitted. Any id other than the two buttons, including the
        // cleared-group value, maps to 0.
        return RxRadioGroup.checkedChanges(view!!.historyRadioGroup)
            .skipInitialValue()
            .map { checkedId ->
                when (checkedId) {
                    R.id.weekRadioButton -> Constants.HISTORY_WEEK
                    R.id.monthRadioButton -> Constants.HISTORY_MONTH
                    else -> 0
                }
            }
    }

    /**
     * Draws all volumes as one bar series, with x equal to the index in the list and y equal to
     * the volume. It then fixes the visible range to the current period's length, so exactly one
     * period fits on screen.
     */
    override fun showChart(volumes: List<Int>, dates: List<String>) {

        // Reads chartData, so this needs initChartData to have run first.
        val labelCount = chartData.periods[chartDataIndex].second

        view!!.historyChart.setDrawBarShadow(false)
        view!!.historyChart.setDrawValueAboveBar(true)
        val description = view!!.historyChart.getDescription()
        description.isEnabled = false
        view!!.historyChart.setMaxVisibleValueCount(60)
        view!!.historyChart.setPinchZoom(false)
        view!!.historyChart.setDrawGridBackground(false)

        val xAxis = view!!.historyChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setTypeface(boldTypeFace)
            setDrawGridLines(false)
            granularity = 1f
            setLabelCount(labelCount)
            context?.let { setTextColor(ContextCompat.getColor(it, R.color.grayTextColor)) }
        }

        xAxis.valueFormatter = DateAxisValueFormatter(dates)

        view!!.historyChart.axisLeft.apply {
            setTypeface(boldTypeFace)
            setLabelCount(8, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = 15f
            axisMinimum = 0f
            context?.let { setTextColor(ContextCompat.getColor(it, R.color.grayTextColor)) }
        }

        view!!.historyChart.axisRight.setDrawLabels(false)

        val rightAxis = view!!.historyChart.axisRight
        rightAxis.isEnabled = false

        val legend = view!!.historyChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.EMPTY
        legend.formSize = 5f
        legend.textSize = 11f
        legend.xEntrySpace = 4f

        // A new marker view is created and attached each time the chart is drawn.
        val mv = HistoryMarkerView(context, R.layout.custom_marker_view)
        // set the marker to the chart
        mv.setChartView(view!!.historyChart)
        view!!.historyChart.marker = mv

        setData(volumes)

        // Setting both the maximum and minimum visible range to the same value locks the width to
        // one period. Zooming and dragging are turned off below, so only moveViewToX changes the
        // view.
        view!!.historyChart.setVisibleXRangeMaximum(labelCount.toFloat())
        view!!.historyChart.setVisibleXRangeMinimum(labelCount.toFloat())
        // Bars are centred on whole x values and are 0.9 wide, so the -0.5 puts the left edge
        // between bars. For example, 28 volumes with a 7-bar last period gives 20.5, which shows
        // bars 21 to 27.
        currentPosition = volumes.size - (labelCount + 0.5f)
        view!!.historyChart.moveViewToX(currentPosition) // set the left edge of the chart to display the last period
        view!!.historyChart.isScaleEnabled = false
        view!!.historyChart.setDoubleTapToZoomEnabled(false)
        view!!.historyChart.setDragEnabled(false)
    }

    /**
     * If the chart already has a data set, the values are replaced in place and both data and
     * chart are notified. Otherwise the data set is built once with its styling. highLightAlpha 0
     * makes tapped bars look unchanged in both cases.
     */
    private fun setData(entries: List<Int>) {
        val values = ArrayList<BarEntry>()
        for ((i, item) in entries.withIndex()) {
            values.add(BarEntry(i.toFloat(), item.toFloat()))
        }

        if (view!!.historyChart.data != null && (view!!.historyChart.data.dataSetCount) > 0) {
            val set1 = view!!.historyChart.data.getDataSetByIndex(0) as BarDataSet
            set1.setValues(values)
            set1.highLightAlpha = 0
            view!!.historyChart.data.notifyDataChanged()
            view!!.historyChart.notifyDataSetChanged()
        } else {
            val set1: BarDataSet
            set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)
            set1.setDrawValues(false)
            set1.highLightAlpha = 0
            context?.let { set1.colors = intArrayOf(ContextCompat.getColor(it, R.color.indicatorBlueColor)) }

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueFormatter(TextValueFormatter(context))
            context?.let { data.setValueTextColor(ContextCompat.getColor(it, R.color.grayTextColor)) }
            data.setValueTextSize(10f)
            data.setValueTypeface(boldTypeFace)
            data.barWidth = 0.9f

            view!!.historyChart.data = data
        }
    }

    override fun initChartData(historyData: HistoryData) {
        chartData = historyData
        // Starts on the last period, which matches the last-period scroll position that showChart
        // sets.
        chartDataIndex = chartData.periods.size - 1
        val periodNames = ArrayList<String>()
        chartData.periods.forEach {
            periodNames.add(it.first)
        }
        adapter.swap(periodNames)
        view!!.titleViewPager.currentItem = chartDataIndex

        val volumes = chartData.volumes
        showChart(volumes, chartData.dates)
    }

    /**
     * Goes back one period, then scrolls to the sum of the lengths of all earlier periods, minus
     * 0.5. With periods of 7, 7, 7 and 7 and index 3, the index becomes 2, the offset 14 and the
     * left edge 13.5. If the index is already 0, the offset stays 0 and the first period is shown
     * again at -0.5.
     */
    override fun moveLeft() {
        var totalOffset = 0f

        if (chartDataIndex != 0) {
            --chartDataIndex

            for (i in 0 until chartDataIndex) {
                totalOffset += chartData.periods[i].second
            }
        }

        view!!.titleViewPager.currentItem = chartDataIndex

        val position = totalOffset - 0.5f
        // The visible range is reset each time because periods can have different lengths, for
        // example months of different sizes.
        view!!.historyChart.setVisibleXRangeMaximum(chartData.periods[chartDataIndex].second.toFloat())
        view!!.historyChart.setVisibleXRangeMinimum(chartData.periods[chartDataIndex].second.toFloat())
        view!!.historyChart.moveViewToX(position)
    }

    /**
     * Goes forward one period and computes the offset the same way as moveLeft. If the index is
     * already the last one, the offset instead stays at volumes.size minus the last period's
     * length, which is the same position showChart uses. With periods of 7, 7, 7 and 7 and index
     * 1, the index becomes 2 and the left edge 13.5.
     */
    override fun moveRight() {
        var totalOffset = chartData.volumes.size - chartData.periods.last().second.toFloat()

        if (chartDataIndex != chartData.periods.size - 1) {
            ++chartDataIndex
            totalOffset = 0f

            for (i in 0 until chartDataIndex) {
                totalOffset += chartData.periods[i].second
            }
        }

        view!!.titleViewPager.currentItem = chartDataIndex

        val position = totalOffset - 0.5f
        view!!.historyChart.setVisibleXRangeMaximum(chartData.periods[chartDataIndex].second.toFloat())
        view!!.historyChart.setVisibleXRangeMinimum(chartData.periods[chartDataIndex].second.toFloat())
        view!!.historyChart.moveViewToX(position)
    }

    override fun historyControlVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the layout space, so the chart does not shift when the
        // controls are hidden.
        if (isVisible) {
            view!!.historyRadioGroup.visibility = View.VISIBLE
            view!!.rightArrowImageButton.visibility = View.VISIBLE
            view!!.leftArrowImageButton.visibility = View.VISIBLE
        } else {
            view!!.historyRadioGroup.visibility = View.INVISIBLE
            view!!.rightArrowImageButton.visibility = View.INVISIBLE
            view!!.leftArrowImageButton.visibility = View.INVISIBLE
        }
    }

    override fun onNothingSelected() {

    }

    private val mOnValueSelectedRectF = RectF()

    override fun onValueSelected(e: Entry?, h: Highlight) {

        if (e == null)
            return

        view!!.historyChart.getBarBounds(e as BarEntry?, mOnValueSelectedRectF)

        val position = view!!.historyChart.getPosition(e, YAxis.AxisDependency.LEFT)

        MPPointF.recycleInstance(position)
    }

    /**
     * Adds the localized week_of prefix to each period title and keeps each bar count unchanged.
     */
    override fun convertWeekDate(week: List<Pair<String, Int>>): List<Pair<String, Int>> {
        val xVals = ArrayList<Pair<String, Int>>()

        for (weekData in week) {
            xVals.add(Pair("${getString(R.string.week_of)} ${weekData.first}", weekData.second))
        }

        return xVals
    }

    /**
     * Each subscription needs the view, so the presenter must subscribe only while the view
     * exists.
     */
    override fun leftArrowClicked(): Observable<Any> = RxView.clicks(view!!.leftArrowImageButton)

    override fun rightArrowClicked(): Observable<Any> = RxView.clicks(view!!.rightArrowImageButton)

    private var isFirst = true
}
