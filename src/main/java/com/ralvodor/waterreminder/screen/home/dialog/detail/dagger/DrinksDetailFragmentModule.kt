/*
 * Tells Dagger how to build the drink detail presenter, handing it the drink, daily-drink and
 * recent-drink DAOs plus the scheduler holder, each of which the graph must be able to supply.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail.dagger

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.home.dialog.detail.structure.DrinksDetailPresenter
import dagger.Module
import dagger.Provides

@Module
class DrinksDetailFragmentModule {

    @Provides
    fun providePresenter(drinkDao: DrinkDao, dailyDrinkDao: DailyDrinkDao, recentDrinkDao: RecentDrinkDao, rxSchedulers: RxSchedulers) =
            DrinksDetailPresenter(drinkDao, dailyDrinkDao, recentDrinkDao, rxSchedulers)
}
