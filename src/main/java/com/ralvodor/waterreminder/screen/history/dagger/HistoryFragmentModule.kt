/*
 * Dagger module that builds the history screen's presenter from the drink DAO and the Rx
 * schedulers it is given.
 */
package com.ralvodor.waterreminder.screen.history.dagger

import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.history.structure.HistoryPresenter
import dagger.Module
import dagger.Provides

@Module
class HistoryFragmentModule {
    @Provides
    fun providePresenter(dailyDrinkDao: DailyDrinkDao, rxSchedulers: RxSchedulers): HistoryPresenter {
        return HistoryPresenter(dailyDrinkDao, rxSchedulers)
    }
}
