/*
 * Dagger module that builds ChooseSoundPresenter from a DailyReminderDao and RxSchedulers taken
 * from the graph, for the sound-choosing screen.
 */
package com.ralvodor.waterreminder.screen.remind.choose.dagger

import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import com.ralvodor.waterreminder.screen.remind.choose.structure.ChooseSoundPresenter
import dagger.Module
import dagger.Provides

@Module
class ChooseSoundFragmentModule{

    @Provides
    fun providePresenter(dailyReminderDao: DailyReminderDao, rxSchedulers: RxSchedulers) =
            ChooseSoundPresenter(dailyReminderDao, rxSchedulers)
}
