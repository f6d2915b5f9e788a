/*
 * Supplies Dagger with a RemindSoundPresenter built from the injected DrinkDao and RxSchedulers;
 * the provider carries no scope annotation, so each injection gets a new presenter.
 */
package com.ralvodor.waterreminder.screen.remind.sound.dagger

import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.remind.sound.structure.RemindSoundPresenter
import dagger.Module
import dagger.Provides

@Module
class RemindSoundFragmentModule {

    @Provides
    fun providePresenter(drinkDao: DrinkDao,
                         rxSchedulers: RxSchedulers) =
            RemindSoundPresenter(drinkDao, rxSchedulers)
}
