/*
 * Dagger module that builds a DrinksPresenter from the injected DrinkDao and RxSchedulers.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.dagger

import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.home.dialog.main.structure.DrinksPresenter

import dagger.Module
import dagger.Provides

@Module
class DrinksFragmentModule {

    @Provides
    fun providePresenter(drinkDao: DrinkDao, rxSchedulers: RxSchedulers) = DrinksPresenter(drinkDao, rxSchedulers)

}
