/*
 * Exposes the app database and its data access objects to the graph. Every DAO provider takes the
 * AppDatabase binding, so each DAO request first resolves provideDatabase, using the Context bound
 * in AppModule.
 */
package com.ralvodor.waterreminder.application.dagger

import android.content.Context

import com.ralvodor.waterreminder.database.AppDatabase
import com.ralvodor.waterreminder.database.dao.AchievementDao
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DailyWaterConsumptionDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao

import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    /**
     * Carries no scope, so Dagger calls this again for every injection that needs AppDatabase,
     * directly or through a DAO; whether one database instance is reused depends on initDatabase.
     */
    @Provides
    fun provideDatabase(context: Context): AppDatabase =
        AppDatabase.initDatabase(context)


    @Provides
    fun provideDrinkDao(database: AppDatabase): DrinkDao = database.drinkDao()

    @Provides
    fun providesDailyReminderDao(database: AppDatabase): DailyReminderDao = database.dailyReminderDao()

    @Provides
    fun providesAchievementDao(database: AppDatabase): AchievementDao = database.achievementDao()

    @Provides
    fun providesDailyDrinkDao(database: AppDatabase): DailyDrinkDao = database.dailyDrinkDao()

    @Provides
    fun providesDailyWaterConsumptionDao(database: AppDatabase): DailyWaterConsumptionDao =
        database.dailyWaterConsumptionDao()

    @Provides
    fun providesRecentDrinkDao(database: AppDatabase): RecentDrinkDao =
        database.recentDrinkDao()
}
