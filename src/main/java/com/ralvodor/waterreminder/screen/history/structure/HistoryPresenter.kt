/*
 * Drives the history screen: on load it wires the arrow clicks to pager moves and the week or
 * month toggle to a chart reload. Each reload reads every daily drink record and sums volumes per
 * timestamp. It pads the range, from the start of the earliest record's week or month to the end
 * of the current one, with zero-volume days and sorts it by time. It then hands the view parallel
 * lists of volumes and day labels, plus distinct period labels, or hides the history controls when
 * there are no records.
 */
package com.ralvodor.waterreminder.screen.history.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.history.model.HistoryData
import com.ralvodor.waterreminder.util.TimeUtils
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class HistoryPresenter @Inject constructor(private val dailyDrinkDao: DailyDrinkDao,
                                           private val rxSchedulers: RxSchedulers) : BasePresenter<HistoryView>() {
    override fun onLoad() {
        super.onLoad()
        disposables.add(left())
        disposables.add(right())
        disposables.add(checkChanges())
    }

    private fun checkChanges(): Disposable {
        // The week and month codes load their views; any other id is ignored.
        return view.radioButtonChanges().subscribe { id ->
            when (id) {
                Constants.HISTORY_WEEK -> loadHistoryForWeek()
                Constants.HISTORY_MONTH -> loadHistoryForMonth()
            }
        }
    }

    /**
     * Builds week-aligned chart data, running from the Sunday on or before the earliest record to
     * the Saturday on or after today, with one volume per day. The work runs on the io scheduler
     * and the result is delivered on the UI thread.
     */
    private fun loadHistoryForWeek() =
            dailyDrinkDao
                    .getAllDailyDrinks()
                    .flatMap {
                        val historyList = ArrayList<Int>()
                        val datesList = ArrayList<String>()
                        val weekList = ArrayList<Pair<String, Int>>()

                        // Records are grouped by exact timestamp, so drinks share a bar only when
                        // their timestamps are equal, and each group's volumes are summed below.
                        val dateChunkedList = it.groupBy { dailyDrink -> dailyDrink.timestamp }

                        val initVolumes = ArrayList<Pair<Long, Int>>()

                        val restoredList = ArrayList<Pair<Long, Int>>()

                        dateChunkedList.forEach { (timestamp, dailyDrinks) ->
                            initVolumes.add(Pair(timestamp, dailyDrinks.fold(0, { sum, element -> sum + element.volume })))
                        }

                        // With no records minDate is null, so the let block is skipped and all
                        // lists stay empty, which the subscriber treats as no history.
                        val minDate = it.minByOrNull { minimalDate -> minimalDate.timestamp }

                        minDate?.let { min ->
                            val minDateCal = Calendar.getInstance().apply {
                                timeInMillis = min.timestamp
                            }

                            val maxDateCal = Calendar.getInstance().apply {
                                timeInMillis = TimeUtils.getCurrentDayTimestamp()
                            }

                            // With Calendar's numbering, Sunday 1 to Saturday 7, an earliest
                            // record on a Wednesday (4) steps back 3 days to Sunday.
                            val firstDayOfWeek = TimeUtils.getDayOfWeek(minDateCal.timeInMillis)

                            //Move back to the first day of the week
                            if (firstDayOfWeek != Calendar.SUNDAY) {
                                minDateCal.add(Calendar.DAY_OF_MONTH, -(firstDayOfWeek - 1))
                            }

                            val maxDayOfWeek = TimeUtils.getDayOfWeek(maxDateCal.timeInMillis)

                            //Move forward to the last day of the current week
                            if (maxDayOfWeek != Calendar.SATURDAY) {
                                // For example, if today is Thursday (5), this adds 2 days to reach
                                // Saturday.
                                maxDateCal.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - maxDayOfWeek)
                            }

                            while (minDateCal.timeInMillis <= maxDateCal.timeInMillis) {
                                // Days match by exact millisecond value, and a walked day with no
                                // equal grouped timestamp gets a zero-volume entry, so the chart
                                // has one bar per walked day.
                                val existedElement = initVolumes.find { findDate -> findDate.first == minDateCal.timeInMillis }

                                if (existedElement == null) {
                                    restoredList.add(Pair(minDateCal.timeInMillis, 0))
                                }

                                // One label pair is added per walked day, each paired with 7, and
                                // distinct() later keeps one copy of each repeated pair.
                                weekList.add(Pair(TimeUtils.getWeekText(minDateCal.timeInMillis), 7))
                                minDateCal.add(Calendar.DATE, 1)
                            }

                            initVolumes.addAll(restoredList)
                            // Sorting after merging the padded zeros keeps volumes and day labels
                            // chronological and index-aligned.
                            initVolumes.sortBy { sortDate -> sortDate.first }

                            initVolumes.forEach { volumeItem ->
                                historyList.add(volumeItem.second)
                                datesList.add(TimeUtils.getDayOfWeekText(volumeItem.first))
                            }
                        }

                        Maybe.just(HistoryData(historyList, datesList, weekList.distinct()))
                    }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { historyData ->
                        if (!historyData.volumes.isNullOrEmpty() && !historyData.dates.isNullOrEmpty()) {
                            // Only the week path passes periods through the view's convertWeekDate
                            // before charting, and only it turns highlighting on.
                            view.initChartData(HistoryData(historyData.volumes, historyData.dates, view.convertWeekDate(historyData.periods)))
                            view.highlightEnable(true)
                        } else {
                            // Empty volumes or dates mean there were no records, so the history
                            // controls are hidden.
                            view.historyControlVisibility(false)
                        }
                    }

    /**
     * Same pipeline as the week version, but aligned to calendar months and labelling each bar
     * with its day of the month.
     */
    private fun loadHistoryForMonth() =
            dailyDrinkDao
                    .getAllDailyDrinks()
                    .flatMap {
                        val historyList = ArrayList<Int>()
                        val datesList = ArrayList<String>()
                        val monthList = ArrayList<Pair<String, Int>>()

                        val dateChunkedList = it.groupBy { dailyDrink -> dailyDrink.timestamp }

                        val initVolumes = ArrayList<Pair<Long, Int>>()

                        val restoredList = ArrayList<Pair<Long, Int>>()

                        dateChunkedList.forEach { (timestamp, dailyDrinks) ->
                            initVolumes.add(Pair(timestamp, dailyDrinks.fold(0, { sum, element -> sum + element.volume })))
                        }

                        val minDate = it.minByOrNull { minimalDate -> minimalDate.timestamp }

                        minDate?.let { min ->
                            val minDateCal = Calendar.getInstance().apply {
                                timeInMillis = min.timestamp
                            }

                            val maxDateCal = Calendar.getInstance().apply {
                                timeInMillis = TimeUtils.getCurrentDayTimestamp()
                            }

                            val firstDayOfMonth = TimeUtils.getDayOfMonth(minDateCal.timeInMillis)

                            //Move back to the first day of the month
                            if (firstDayOfMonth != 1) {
                                // For example, an earliest record on day 17 moves back 16 days to
                                // the 1st.
                                minDateCal.add(Calendar.DAY_OF_MONTH, -(firstDayOfMonth - 1))
                            }

                            val maxDayOfMonth = TimeUtils.getDayOfMonth(maxDateCal.timeInMillis)
                            val actualMaxDayOfMonth = maxDateCal.getActualMaximum(Calendar.DAY_OF_MONTH)

                            //Move forward to the last day of the current month
                            if (maxDayOfMonth != actualMaxDayOfMonth) {
                                // For example, on day 10 of a 30-day month this adds 20 days to
                                // reach the 30th.
                                maxDateCal.add(Calendar.DAY_OF_MONTH, actualMaxDayOfMonth - maxDayOfMonth)
                            }

                            while (minDateCal.timeInMillis <= maxDateCal.timeInMillis) {
                                val existedElement = initVolumes.find { findDate -> findDate.first == minDateCal.timeInMillis }

                                if (existedElement == null) {
                                    restoredList.add(Pair(minDateCal.timeInMillis, 0))
                                }

                                // Each day adds a pair of the localized month name plus year and
                                // that month's length, such as 30 for a 30-day month, and repeats
                                // collapse in distinct().
                                monthList.add(Pair(minDateCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                                        + " " + minDateCal.get(Calendar.YEAR), minDateCal.getActualMaximum(Calendar.DAY_OF_MONTH)))
                                minDateCal.add(Calendar.DATE, 1)
                            }

                            //Remove the period entry added for the last day
                            monthList.removeAt(monthList.size - 1)

                            initVolumes.addAll(restoredList)
                            initVolumes.sortBy { sortDate -> sortDate.first }

                            initVolumes.forEach { volumeItem ->
                                historyList.add(volumeItem.second)
                                // Month bars show only the day number, so the same labels recur
                                // from one month to the next.
                                datesList.add(TimeUtils.getDayOfMonth(volumeItem.first).toString())
                            }
                        }

                        Maybe.just(HistoryData(historyList, datesList, monthList.distinct()))
                    }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { historyData ->
                        if (!historyData.volumes.isNullOrEmpty() && !historyData.dates.isNullOrEmpty()) {
                            view.initChartData(historyData)
                            // Month data goes to the chart unchanged, with highlighting off.
                            view.highlightEnable(false)
                        } else {
                            view.historyControlVisibility(false)
                        }
                    }

    /**
     * Arrow clicks only move the view's pager and start no data reload.
     */
    private fun left(): Disposable =
            view.leftArrowClicked().subscribe {
                view.moveLeft()
            }

    private fun right(): Disposable =
            view.rightArrowClicked().subscribe {
                view.moveRight()
            }
}
