/*
 * Defines the contract between the home screen and HomePresenter. The Observable methods are click
 * streams the presenter subscribes to in onLoad. The others are callbacks the presenter uses to
 * push data and navigation onto the screen.
 */
package com.ralvodor.waterreminder.screen.home.main.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.database.model.RecentDrink
import com.ralvodor.waterreminder.network.model.Weather
import com.ralvodor.waterreminder.screen.home.main.adapter.DailyInfo

import io.reactivex.Observable

interface HomeView : BaseView {
    fun recentDrinkClicked(): Observable<RecentDrink>
    /**
     * Lists are parallel: drinkImageList[i] names the drawable for recentDrinkList[i].
     */
    fun updateRecentDrinks(recentDrinkList: List<RecentDrink>, drinkImageList: List<String>)
    fun addDailyDrink(drink: Drink, dailyDrink: DailyDrink)
    /**
     * Lists are parallel: drinkList[i] is the Drink referenced by dailyDrinkList[i].
     */
    fun updateDailyDrinks(drinkList: List<Drink>, dailyDrinkList: List<DailyDrink>)
    fun dailyDrinkClicked(): Observable<DailyInfo>
    fun removeDailyDrink(position: Int, dailyDrink: DailyDrink, drink: Drink)
    fun editDrink(drink: Drink, dailyDrink: DailyDrink)
    fun setActiveImageVisibility(isVisible: Boolean)
    fun addDrinkButtonClicked(): Observable<Any>
    fun showDrinks()
    fun showPopover(dailyInfo: DailyInfo)
    fun activeLayoutClicked(): Observable<Any>
    fun openReminders()
    fun weatherClicked(): Observable<Any>
    fun initWeatherInfo(weather: Weather)
    fun showWeatherPopover()
}
