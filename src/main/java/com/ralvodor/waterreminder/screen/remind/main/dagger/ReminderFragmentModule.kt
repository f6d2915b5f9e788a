/*
 * Dagger module that builds the reminder screen's presenter by handing the injected reminder DAO,
 * Rx schedulers and alarm helper straight to its constructor.
 */
package com.ralvodor.waterreminder.screen.remind.main.dagger

import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.helper.AlarmHelper
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.remind.main.structure.ReminderPresenter
import dagger.Module
import dagger.Provides

@Module
class ReminderFragmentModule {

    /**
     * Without a scope annotation, each injection request gets a new presenter.
     */
    @Provides
    fun providePresenter(
        dailyReminderDao: DailyReminderDao,
        rxSchedulers: RxSchedulers,
        alarmHelper: AlarmHelper
    ): ReminderPresenter {
        return ReminderPresenter(dailyReminderDao, rxSchedulers, alarmHelper)
    }
}
