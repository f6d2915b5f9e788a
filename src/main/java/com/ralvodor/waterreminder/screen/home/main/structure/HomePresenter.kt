/*
 * Presenter for the home screen that links HomeView click streams and database queries. onLoad
 * starts every subscription and collects each Disposable in the inherited disposables. DAO work
 * runs on the io scheduler, and results reach the view on the Android UI scheduler. Tapping a
 * recent drink stores a daily drink and sends it back to the view. loadWeather and deleteDrink are
 * started from outside, and the caller holds what they return.
 */
package com.ralvodor.waterreminder.screen.home.main.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.network.WeatherApi
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.util.ConnectivityInfo
import com.ralvodor.waterreminder.util.TimeUtils

import io.reactivex.Maybe
import io.reactivex.Observable

import javax.inject.Inject

class HomePresenter @Inject constructor(private val recentDrinkDao: RecentDrinkDao,
                                        private val dailyDrinkDao: DailyDrinkDao, private val drinkDao: DrinkDao,
                                        private val dailyReminderDao: DailyReminderDao,
                                        private val connectivityInfo: ConnectivityInfo,
                                        private val weatherApi: WeatherApi,
                                        private val rxSchedulers: RxSchedulers) : BasePresenter<HomeView>() {

    /**
     * Each helper below calls view at once, so view must already be set when onLoad runs;
     * super.onLoad runs first.
     */
    override fun onLoad() {
        super.onLoad()
        disposables.add(showAllDrinks())
        disposables.add(showRecentDrinks())
        disposables.add(showDailyDrinks())
        disposables.add(recentDrinkClicked())
        disposables.add(popup())
        disposables.add(isActiveAlarm())
        disposables.add(openReminders())
        disposables.add(weatherClicked())
    }

    /**
     * This only opens the popover; the weather data reaches the view through loadWeather.
     */
    fun weatherClicked() =
            view.weatherClicked()
                    .subscribe {
                        view.showWeatherPopover()
                    }

    /**
     * Connectivity is read once, when this is called; offline, the filter drops the value and no
     * request is made. A failed request is only logged. The returned Disposable is the caller's to
     * hold.
     */
    fun loadWeather(coordinates: String) =
            Observable.just(connectivityInfo.isOnline())
                    .filter { it }
                    .flatMap {
                        weatherApi.getWeather(coordinates)
                    }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe({
                        // A response with no body leaves the weather view unchanged.
                        it.body()?.run {
                            view.initWeatherInfo(this)
                        }
                    }, { (it as java.lang.Throwable).printStackTrace() })

    private fun showAllDrinks() = view.addDrinkButtonClicked()
            .subscribe {
                view.showDrinks()
            }

    private fun openReminders() = view.activeLayoutClicked()
            .subscribe {
                view.openReminders()
            }

    /**
     * A nonzero result shows the active-reminder image; zero leaves its visibility as it was.
     */
    private fun isActiveAlarm() =
            dailyReminderDao.isActive()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe {
                        if(it != 0) {
                            view.setActiveImageVisibility(true)
                        }
                    }


    /**
     * observeOn(io) moves the insert and the two lookups after each tap off the UI thread.
     */
    private fun recentDrinkClicked() =
            view.recentDrinkClicked()
                    .observeOn(rxSchedulers.io())
                    .flatMap {
                        // The new row takes the tapped drink's id and volume, stamped with the
                        // current day's timestamp.
                        dailyDrinkDao.insert(DailyDrink(0, it.drinkId, TimeUtils.getCurrentDayTimestamp(), it.volume))
                        val drink = drinkDao.getDrinkById(it.drinkId)
                        // The last daily drink is read right after the insert, so the view
                        // receives the stored row with the matching Drink.
                        val values = dailyDrinkDao.getLastDailyDrink()
                        Observable.just(Pair(drink, values))
                    }
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe {
                        view.addDailyDrink(it.first, it.second)
                    }


    /**
     * For each recent drink, its image name is looked up by drinkId, giving a list in the same
     * order that the adapter pairs by position.
     */
    fun showRecentDrinks() = recentDrinkDao.getAllRecentDrinks()
            .flatMap {
                val images = ArrayList<String>()

                it.forEach { drink ->
                    images.add(drinkDao.getDrinkImageById(drink.drinkId))
                }

                Maybe.just(Pair(it, images))
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.updateRecentDrinks(it.first, it.second)
            })

    /**
     * The day timestamp is taken when this is called, so the query covers the day on which onLoad
     * ran.
     */
    fun showDailyDrinks() = dailyDrinkDao.getAllDailyDrinksForDay(TimeUtils.getCurrentDayTimestamp())
            .flatMap {
                val drinks = ArrayList<Drink>()

                // drinks[i] is the Drink for dailyDrinks[i]; for example, three rows logged today
                // give three Drinks in the same order.
                it.forEach { dailyDrink ->
                    drinks.add(drinkDao.getDrinkById(dailyDrink.drinkId))
                }
                Maybe.just(Pair(drinks, it))

            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.updateDailyDrinks(it.first, it.second)
            })

    fun popup() = view.dailyDrinkClicked()
            .subscribe {
                view.showPopover(it)
            }

    /**
     * Nothing runs until the caller subscribes; firstOrError turns the single delete result into a
     * Single.
     */
    fun deleteDrink(dailyDrink: DailyDrink) =
            Observable.fromCallable { dailyDrinkDao.delete(dailyDrink) }
                    .firstOrError()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
}
