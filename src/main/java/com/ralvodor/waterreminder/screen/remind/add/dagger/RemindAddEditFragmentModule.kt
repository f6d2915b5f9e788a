/*
 * Dagger module that builds the add/edit reminder presenter from the graph's DAO and schedulers;
 * with no scope annotation, each injection gets a new presenter.
 */
package com.ralvodor.waterreminder.screen.remind.add.dagger

import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.remind.add.structure.RemindAddEditPresenter
import dagger.Module
import dagger.Provides

@Module
class RemindAddEditFragmentModule {

    @Provides
    fun providePresenter(dailyReminderDao: DailyReminderDao, rxSchedulers: RxSchedulers): RemindAddEditPresenter {
        return RemindAddEditPresenter(dailyReminderDao, rxSchedulers)
    }
}
