/*
 * Dagger module that provides the home screen's HomePresenter. It builds the presenter from four
 * DAOs, a connectivity checker, the weather API and the Rx schedulers, all taken from the graph.
 */
package com.ralvodor.waterreminder.screen.home.main.dagger

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao
import com.ralvodor.waterreminder.network.WeatherApi
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.home.main.structure.HomePresenter
import com.ralvodor.waterreminder.util.ConnectivityInfo

import dagger.Module
import dagger.Provides

@Module
class HomeFragmentModule {

    /**
     * There is no scope annotation here, so each injection builds a new presenter and passes every
     * dependency straight to the constructor.
     */
    @Provides
    fun providePresenter(recentDrinkDao: RecentDrinkDao, dailyDrinkDao: DailyDrinkDao, drinkDao: DrinkDao,
                         dailyReminderDao: DailyReminderDao,
                         connectivityInfo: ConnectivityInfo, weatherApi: WeatherApi,
                         rxSchedulers: RxSchedulers) =
            HomePresenter(recentDrinkDao, dailyDrinkDao, drinkDao, dailyReminderDao, connectivityInfo,
                    weatherApi, rxSchedulers)
}
