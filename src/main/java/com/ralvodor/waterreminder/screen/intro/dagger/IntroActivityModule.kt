/*
 * Dagger module that builds the intro screen's presenter, passing it the drink and daily-reminder
 * DAOs, the alarm helper and the Rx schedulers taken from the graph.
 */
package com.ralvodor.waterreminder.screen.intro.dagger

import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.helper.AlarmHelper
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.intro.structure.IntroPresenter
import dagger.Module
import dagger.Provides

@Module
class IntroActivityModule {

    /**
     * Has no scope annotation, so each injection gets a new presenter.
     */
    @Provides
    fun providePresenter(drinkDao: DrinkDao,
                         dailyReminderDao: DailyReminderDao,
                         alarmHelper: AlarmHelper,
                         rxSchedulers: RxSchedulers) =
            IntroPresenter(drinkDao, dailyReminderDao, alarmHelper, rxSchedulers)
}
