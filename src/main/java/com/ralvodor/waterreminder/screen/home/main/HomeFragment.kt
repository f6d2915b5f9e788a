/*
 * Builds the home screen: today's water intake against a daily target, the recent and daily drink
 * lists, a progress bar and the last known weather. It is the HomeView for an injected
 * HomePresenter. The presenter calls back through the view overrides and subscribes to the click
 * observables this fragment exposes. The running intake total in dailyWaterConsumption is reset by
 * updateDailyDrinks and then adjusted by addDailyDrink and removeDailyDrink, so a full update has
 * to arrive before any add or remove. Weather values and the chosen units are kept in shared
 * preferences, so setupView can draw the weather before any new load finishes.
 */
package com.ralvodor.waterreminder.screen.home.main

import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.database.model.RecentDrink
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.px
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.helper.NonScrollableLinearLayoutManager
import com.ralvodor.waterreminder.helper.PopoverView
import com.ralvodor.waterreminder.network.model.Weather
import com.ralvodor.waterreminder.rx.model.LocationEvent
import com.ralvodor.waterreminder.rx.model.RecentDrinkEvent
import com.ralvodor.waterreminder.screen.home.award.AwardFragment
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterreminder.screen.home.dialog.main.DrinksFragment
import com.ralvodor.waterreminder.screen.home.main.adapter.DailyDrinkRecyclerAdapter
import com.ralvodor.waterreminder.screen.home.main.adapter.DailyInfo
import com.ralvodor.waterreminder.screen.home.main.adapter.RecentDrinkRecyclerAdapter
import com.ralvodor.waterreminder.screen.home.main.structure.HomePresenter
import com.ralvodor.waterreminder.screen.home.main.structure.HomeView
import com.ralvodor.waterreminder.screen.main.MainActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.recyclerview.animators.FadeInAnimator
import kotlinx.android.synthetic.main.home_layout.*
import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.get
import com.ralvodor.waterreminder.helper.set

/**
 * Also receives PopoverView callbacks, so it can pass itself as the delegate of the popovers it
 * opens.
 */
class HomeFragment : Fragment(), HomeView, PopoverView.PopoverViewDelegate {

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Launch time in epoch millis, read once in onCreate. It stays 0 if the key is absent, and
     * then checkAwards measures days from the epoch.
     */
    private var firstTimeAppLaunched: Long = 0
    private lateinit var prefs: SharedPreferences
    private lateinit var recentDrinksRecyclerAdapter: RecentDrinkRecyclerAdapter
    private lateinit var dailyDrinksRecyclerAdapter: DailyDrinkRecyclerAdapter
    /**
     * A value of 0 means millilitres. Any other value shows ounces by multiplying by
     * ML_TO_OZ_COEFFICIENT.
     */
    private var unitsOfMeasure: Int = 0
    /**
     * Kept in millilitres whatever the display unit, because the seek bar progress and the award
     * logic use the raw value.
     */
    private var dailyWaterConsumption: Int = 0

    @Inject
    lateinit var presenter: HomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before onViewCreated, because everything after reads prefs.
        prefs = PreferenceHelper.defaultPrefs(context)
        prefs.get<Long>("first_time_app_launch")?.let {
            firstTimeAppLaunched = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, so no view is created in that case.
        return container?.inflate(R.layout.home_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens before the bus subscriptions and takeView below, because both use
        // presenter.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        // Read before setupView, because the adapters copy this value when they are built.
        unitsOfMeasure = prefs.get<Int>("units_of_measure") ?: 0

        setupView()

        // A recent-drink event reloads both lists and re-runs the award check. registerInBus(this)
        // ties the subscription to this fragment so that Bus.unregister in onDestroy can release
        // it.
        Bus
                .observe<RecentDrinkEvent>()
                .subscribe {
                    presenter.showRecentDrinks()
                    presenter.showDailyDrinks()
                    checkAwards()
                }.registerInBus(this)

        Bus
                .observe<LocationEvent>()
                .subscribe {
                    // Builds a "latitude,longitude" query from two stored strings. A missing value
                    // is interpolated as the text null.
                    presenter.loadWeather("${prefs.get<String>("LOCATION_LATITUDE")},${prefs.get<String>("LOCATION_LONGITUDE")}")
                }.registerInBus(this)

        // Called last, so the views and both adapters exist before the presenter subscribes to
        // clicks or pushes data.
        presenter.takeView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy, not when the view goes away. Bus events can
        // therefore still arrive while the view hierarchy is gone.
        Bus.unregister(this)
    }

    /**
     * The four delegate callbacks are required by PopoverViewDelegate and intentionally do
     * nothing.
     */
    override fun popoverViewDidDismiss(view: PopoverView) {

    }

    override fun popoverViewDidShow(view: PopoverView) {

    }

    override fun popoverViewWillDismiss(view: PopoverView) {

    }

    override fun popoverViewWillShow(view: PopoverView) {

    }

    private fun setupView() {
        todayTextView.useBold()
        dayOfWeekTextView.useBold()
        currentWaterConsumptionTextView.useBold()
        ofTextView.useBold()
        totalWaterConsumptionTextView.useBold()
        mlTextView.useBold()
        addDrinkTextView.useBold()
        waterConsumptionSeekBarIndicator.useBold()
        weatherTemperatureTextView.useBold()

        // DAY_OF_WEEK returns a Calendar constant, and DateFormatSymbols.weekdays is indexed by
        // the same constants. For example, Monday is 2, so weekdays[2] gives the localized Monday
        // name.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        val dfs = DateFormatSymbols()
        dayOfWeekTextView.text = dfs.weekdays[dayOfWeek]

        // Starts empty. The presenter fills it later through updateRecentDrinks.
        recentDrinksRecyclerAdapter = RecentDrinkRecyclerAdapter(context, listOf(), listOf())
        recentDrinksRecyclerAdapter.unitsOfMeasure = unitsOfMeasure
        val layoutManager = NonScrollableLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Scrolling is turned off, and stackFromEnd packs the items against the end edge of the
        // horizontal row.
        layoutManager.setScrollEnabled(false)
        layoutManager.stackFromEnd = true
        recentDrinkRecyclerView.layoutManager = layoutManager
        recentDrinkRecyclerView.adapter = recentDrinksRecyclerAdapter

        dailyDrinkRecyclerView.itemAnimator = FadeInAnimator()
        dailyDrinksRecyclerAdapter = DailyDrinkRecyclerAdapter(context, ArrayList(), ArrayList())
        dailyDrinksRecyclerAdapter.unitsOfMeasure = unitsOfMeasure
        // Daily drinks are laid out four per row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        dailyDrinkRecyclerView.layoutManager = gridLayoutManager
        dailyDrinkRecyclerView.adapter = dailyDrinksRecyclerAdapter

        // Shows the progress as a percentage and keeps the indicator next to the thumb
        RxSeekBar.changes(waterConsumptionSeekBar)
                .subscribe({
                    // Integer percentage of progress over max. With progress 750 and max 2000,
                    // this is 75000 / 2000 = 37, shown as "37%". The label then follows the thumb,
                    // 20dp to the right of its centre.
                    waterConsumptionSeekBarIndicator.text = ((it * 100) / waterConsumptionSeekBar.max).toString() + "%"
                    waterConsumptionSeekBarIndicator.x = waterConsumptionSeekBar.thumb.bounds.exactCenterX() + 20.px
                })

        // A stored condition means a weather result was cached earlier. When it is null, the
        // weather block keeps its layout default visibility.
        val image = prefs.get<String>("temperature_image")

        image?.let {
            weatherRelativeLayout.visibility = View.VISIBLE

            val unitsOfTemperature = prefs.get<Int>("units_of_temperature")
            // A value of 0 selects Celsius. Any other value, including an unset key (null), falls
            // to the Fahrenheit branch.
            if (unitsOfTemperature == 0) {
                weatherTemperatureTextView.text = "${prefs.get<Float>("temperature_in_c")} °C "
            } else {
                weatherTemperatureTextView.text = "${prefs.get<Float>("temperature_in_f")} °F "
            }

            // The condition-to-icon mapping is case-sensitive and duplicated in initWeatherInfo,
            // so both must change together. For example, "Drizzle" with a capital D falls to the
            // default icon.
            when (it) {
                "Clear", "Sunny" -> weatherImageView.setImageResource(R.drawable.ic_weather_4)
                "Thunderstorms", "Precipitation", "Hail", "Rain", "rain", "Thundery", "drizzle" -> weatherImageView.setImageResource(R.drawable.ic_weather_2)
                "Blizzard", "Ice", "ice", "Snow", "snow", "sleet" -> weatherImageView.setImageResource(R.drawable.ic_weather_3)
                else -> weatherImageView.setImageResource(R.drawable.ic_weather_1)
            }
        }

        // Only the unit label changes here. The numbers themselves are converted in the update
        // methods.
        if (unitsOfMeasure != 0) {
            mlTextView.text = getString(R.string.oz)
        }
    }

    /**
     * TimeUnit truncates to whole days, so 36 hours since first launch counts as 1 day.
     */
    private fun checkAwards() {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - firstTimeAppLaunched
        val days = TimeUnit.MILLISECONDS.toDays(diff)

        // A null flag means that key was never stored, and its award is skipped entirely.
        val firstGlassInApp = prefs.get<Boolean>("first_glass_in_app")
        val firstDayInApp = prefs.get<Boolean>("fist_day_in_app")
        val oneWeekInApp = prefs.get<Boolean>("one_week_in_app")
        val thirtyDaysInApp = prefs.get<Boolean>("thirty_days_in_app")
        val hundredDaysInApp = prefs.get<Boolean>("hundred_days_in_app")
        val oneYearInApp = prefs.get<Boolean>("one_year_in_app")

        // At most one award is granted per check; the number is the award type
        if (firstGlassInApp != null && !firstGlassInApp) {
            prefs.set("first_glass_in_app", true)
            showAwardDialog(Constants.AWARD_FIRST_GLASS)
        } else if (firstDayInApp != null && !firstDayInApp) {
            if (days >= 1) {
                prefs.set("fist_day_in_app", true)
                showAwardDialog(Constants.AWARD_FIRST_DAY)
            }
        } else if (oneWeekInApp != null && !oneWeekInApp) {
            if (days >= 7) {
                prefs.set("one_week_in_app", true)
                showAwardDialog(Constants.AWARD_ONE_WEEK)
            }
        } else if (thirtyDaysInApp != null && !thirtyDaysInApp) {
            if (days >= 30) {
                prefs.set("thirty_days_in_app", true)
                showAwardDialog(Constants.AWARD_THIRTY_DAYS)
            }
        } else if (hundredDaysInApp != null && !hundredDaysInApp) {
            if (days >= 100) {
                prefs.set("hundred_days_in_app", true)
                showAwardDialog(Constants.AWARD_ONE_HUNDRED)
            }
        } else if (oneYearInApp != null && !oneYearInApp) {
            if (days >= 365) {
                prefs.set("one_year_in_app", true)
                showAwardDialog(Constants.AWARD_ONE_YEAR)
            }
        }
    }

    /**
     * Shown through the fragment manager under the tag "award".
     */
    private fun showAwardDialog(type: Int) {
        AwardFragment
                .newInstance(type)
                .show(fragmentManager, "award")
    }

    override fun initWeatherInfo(weather: Weather) {
        // Views are reached with safe calls, so a result that arrives after the view is gone
        // leaves the views alone while the preferences below are still updated.
        weatherRelativeLayout?.visibility = View.VISIBLE
        when (weather.currentWeatherData.weatherCondition.condition) {
            "Clear", "Sunny" -> weatherImageView?.setImageResource(R.drawable.ic_weather_4)
            "Thunderstorms", "Precipitation", "Hail", "Rain", "rain", "Thundery", "drizzle" -> weatherImageView?.setImageResource(R.drawable.ic_weather_2)
            "Blizzard", "Ice", "ice", "Snow", "snow", "sleet" -> weatherImageView?.setImageResource(R.drawable.ic_weather_3)
            else -> weatherImageView?.setImageResource(R.drawable.ic_weather_1)
        }

        val unitsOfTemperature = prefs.get<Int>("units_of_temperature")
        if (unitsOfTemperature == 0) {
            weatherTemperatureTextView?.text = "${weather.currentWeatherData.temperatureInCelsius} °C "
        } else {
            weatherTemperatureTextView?.text = "${weather.currentWeatherData.temperatureInFahrenheit} °F "
        }

        // The cached values are what setupView and showWeatherPopover read on later visits.
        prefs.set("temperature_in_c", weather.currentWeatherData.temperatureInCelsius)
        prefs.set("temperature_in_f", weather.currentWeatherData.temperatureInFahrenheit)
        prefs.set("temperature_image", weather.currentWeatherData.weatherCondition.condition)
    }

    override fun updateRecentDrinks(recentDrinkList: List<RecentDrink>, drinkImageList: List<String>) {
        recentDrinksRecyclerAdapter.swap(recentDrinkList, drinkImageList)
    }

    override fun updateDailyDrinks(drinkList: List<Drink>, dailyDrinkList: List<DailyDrink>) {
        // The total is rebuilt from scratch each time. drinkList and dailyDrinkList are paired by
        // index, so dailyDrinkList must be at least as long as drinkList. Each term is truncated
        // separately: coefficient 0.8 with volume 250 adds 200.
        dailyWaterConsumption = 0
        (0 until drinkList.size).forEach {
            dailyWaterConsumption += (drinkList[it].coefficient * dailyDrinkList[it].volume).toInt()
        }
        // A negative total is shown as "0". Otherwise the value is in millilitres, or converted
        // and truncated to ounces when unitsOfMeasure is non-zero.
        currentWaterConsumptionTextView.text =
                if (dailyWaterConsumption < 0) "0" else (if (unitsOfMeasure == 0) dailyWaterConsumption else (dailyWaterConsumption * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
        val dailyWaterRate = prefs.get<Int>("daily_water_rate") ?: 0
        // Both max and progress stay in millilitres, so the bar percentage does not depend on the
        // display unit. An unset rate gives a max of 0.
        waterConsumptionSeekBar.max = dailyWaterRate
        waterConsumptionSeekBar.progress = dailyWaterConsumption
        totalWaterConsumptionTextView.text = (if (unitsOfMeasure == 0) dailyWaterRate else (dailyWaterRate * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()

        dailyDrinksRecyclerAdapter.swap(drinkList, dailyDrinkList)
    }

    override fun addDailyDrink(drink: Drink, dailyDrink: DailyDrink) {
        // An incremental change on top of the last full update. The seek bar max is left as it
        // was.
        dailyWaterConsumption += (drink.coefficient * dailyDrink.volume).toInt()
        currentWaterConsumptionTextView.text =
                if (dailyWaterConsumption < 0) "0" else (if (unitsOfMeasure == 0) dailyWaterConsumption else (dailyWaterConsumption * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
        waterConsumptionSeekBar.progress = dailyWaterConsumption
        dailyDrinksRecyclerAdapter.add(drink, dailyDrink)
        // Brings the grid back to its first position after the insert.
        dailyDrinkRecyclerView.scrollToPosition(0)
        // Adding a drink can complete the first-glass award, so the check runs here too.
        checkAwards()
    }

    override fun removeDailyDrink(position: Int, dailyDrink: DailyDrink, drink: Drink) {
        // Uses the same coefficient-times-volume formula as addDailyDrink, so an add followed by a
        // remove cancels out.
        dailyWaterConsumption -= (drink.coefficient * dailyDrink.volume).toInt()
        currentWaterConsumptionTextView.text =
                if (dailyWaterConsumption < 0) "0" else (if (unitsOfMeasure == 0) dailyWaterConsumption else (dailyWaterConsumption * Constants.ML_TO_OZ_COEFFICIENT).toInt()).toString()
        waterConsumptionSeekBar.progress = dailyWaterConsumption
        dailyDrinksRecyclerAdapter.remove(position)
    }

    override fun showDrinks() {
        // Adds the drinks picker over drink_container with fade animations. Because it goes on the
        // back stack, Back removes it. When fragmentManager is null, the whole chain does nothing.
        with(fragmentManager?.beginTransaction()) {
            this?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    ?.add(R.id.drink_container, DrinksFragment.newInstance())
                    ?.addToBackStack(null)
                    ?.commit()
        }
    }

    override fun editDrink(drink: Drink, dailyDrink: DailyDrink) {
        // Same transaction as showDrinks, but it opens the detail screen for one existing daily
        // entry.
        with(fragmentManager?.beginTransaction()) {
            this?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    ?.add(R.id.drink_container, DrinksDetailFragment.newInstance(drink, dailyDrink))
                    ?.addToBackStack(null)
                    ?.commit()
        }
    }

    override fun showWeatherPopover() {
        val popoverLayout = LayoutInflater.from(context).inflate(R.layout.weather_popover_layout, null)!!

        // The initial selection comes from the stored unit. Both temperatures are read once, when
        // the popover opens.
        var unitsOfTemperature = prefs.get<Int>("units_of_temperature")
        val celsiusTemperature = prefs.get<Float>("temperature_in_c")
        val fahrenheitTemperature = prefs.get<Float>("temperature_in_f")
        val popoverView = PopoverView(context, popoverLayout)

        val celsiusTextView = popoverLayout.findViewById<TextView>(R.id.celsiusTextView)
        celsiusTextView.useBold()
        val fahrenheitTextView = popoverLayout.findViewById<TextView>(R.id.fahrenheitTextView)
        fahrenheitTextView.useBold()

        if (unitsOfTemperature == 0) {
            celsiusTextView.isSelected = true
            fahrenheitTextView.isSelected = false
            celsiusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_select, 0)
            fahrenheitTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            celsiusTextView.isSelected = false
            fahrenheitTextView.isSelected = true
            celsiusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            fahrenheitTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_select, 0)
        }

        // Selecting a unit moves the check mark, rewrites the main temperature label with the
        // cached value and stores the choice for setupView and initWeatherInfo.
        RxView.clicks(celsiusTextView).subscribe {
            celsiusTextView.isSelected = true
            fahrenheitTextView.isSelected = false
            celsiusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_select, 0)
            fahrenheitTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            weatherTemperatureTextView.text = "$celsiusTemperature °C "
            unitsOfTemperature = 0
            prefs.set("units_of_temperature", unitsOfTemperature)
        }

        RxView.clicks(fahrenheitTextView).subscribe {
            celsiusTextView.isSelected = false
            fahrenheitTextView.isSelected = true
            celsiusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            fahrenheitTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_select, 0)
            weatherTemperatureTextView.text = "$fahrenheitTemperature °F "
            unitsOfTemperature = 1
            prefs.set("units_of_temperature", unitsOfTemperature)
        }

        // The content is 120 by 60 dp, anchored to the weather block with the arrow pointing up.
        popoverView.setContentSizeForViewInPopover(Point(120.px, 60.px))
        popoverView.delegate = this
        popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.getFrameForView(weatherRelativeLayout),
                PopoverView.PopoverArrowDirectionUp, true)
    }

    override fun showPopover(dailyInfo: DailyInfo) {
        val popoverLayout = LayoutInflater.from(context).inflate(R.layout.popover_layout, null)!!

        val editTextView = popoverLayout.findViewById<TextView>(R.id.editButton)
        editTextView.useBold()
        val deleteTextView = popoverLayout.findViewById<TextView>(R.id.deleteButton)
        deleteTextView.useBold()
        val popoverView = PopoverView(context, popoverLayout)

        // Edit closes the popover first, then opens the detail screen for this entry.
        editTextView.setOnClickListener {
            popoverView.dissmissPopover(true)
            editDrink(dailyInfo.drink, dailyInfo.dailyDrink)
        }

        deleteTextView.setOnClickListener { view ->
            popoverView.dissmissPopover(true)

            // Shrinks the tapped item to nothing around its centre over 500 ms.
            val animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    (1..3).forEach {
                        val downAnimation = AnimationUtils.loadAnimation(context, R.anim.down_from_top)
                        dailyInfo.itemView.findViewById<ImageView>(R.id.acquaImageView).startAnimation(downAnimation)
                    }
                    // Deletion is requested only after the shrink finishes. The list and the
                    // totals change only in the success callback, using the position captured when
                    // the popover opened. Errors are only printed.
                    presenter.deleteDrink(dailyInfo.dailyDrink)
                            .subscribe({ removeDailyDrink(dailyInfo.position, dailyInfo.dailyDrink, dailyInfo.drink) }, { (it as java.lang.Throwable).printStackTrace() })
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            dailyInfo.itemView.findViewById<ImageView>(R.id.clickImageView).startAnimation(animation)
        }

        // The content is 150 by 60 dp, anchored to the tapped item's window frame.
        popoverView.setContentSizeForViewInPopover(Point(150.px, 60.px))
        popoverView.delegate = this
        popoverView.showPopoverFromRectInViewGroup(mainView, PopoverView.initWindowView(dailyInfo.itemView),
                PopoverView.PopoverArrowDirectionUp, true)
    }

    override fun setActiveImageVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the image's layout space, so the surrounding views do not shift.
        activeImageView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Assumes the hosting activity is MainActivity. The cast throws otherwise.
     */
    override fun openReminders() {
        (activity as MainActivity).openReminders()
    }

    /**
     * Each call creates a new click stream. RxView.clicks installs the view's click listener, so a
     * newer subscription replaces an older one.
     */
    override fun activeLayoutClicked(): Observable<Any> {
        return RxView.clicks(activeRelativeLayout)
    }

    /**
     * Both streams come from the adapters, so they are only valid after setupView has built them.
     */
    override fun dailyDrinkClicked(): Observable<DailyInfo> = dailyDrinksRecyclerAdapter.itemClicked

    override fun recentDrinkClicked(): Observable<RecentDrink> = recentDrinksRecyclerAdapter.itemClicked

    override fun addDrinkButtonClicked(): Observable<Any> {
        return RxView.clicks(addDrinkButton)
    }

    /**
     * Clicks on the weather block, which the presenter can answer with showWeatherPopover.
     */
    override fun weatherClicked(): Observable<Any> {
        return RxView.clicks(weatherRelativeLayout)
    }

}
