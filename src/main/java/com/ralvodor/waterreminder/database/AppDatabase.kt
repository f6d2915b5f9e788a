/*
 * Defines the Room database that holds the six entity tables and builds it on request. Callers get
 * an instance from initDatabase and then reach each table through the matching abstract DAO
 * accessor, whose body Room generates. Each call to initDatabase builds a new instance, so a
 * caller that wants one shared database must keep the returned object.
 */
package com.ralvodor.waterreminder.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.ralvodor.waterreminder.database.dao.AchievementDao
import com.ralvodor.waterreminder.database.dao.DailyDrinkDao
import com.ralvodor.waterreminder.database.dao.DailyReminderDao
import com.ralvodor.waterreminder.database.dao.DailyWaterConsumptionDao
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.database.dao.RecentDrinkDao
import com.ralvodor.waterreminder.database.model.Achievement
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.DailyReminder
import com.ralvodor.waterreminder.database.model.DailyWaterConsumption
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.database.model.RecentDrink

/**
 * Schema version is 1 and exportSchema is off, so no schema file is written; raising the version
 * later needs a migration, or Room refuses to open an existing file.
 */
@Database(entities = [Achievement::class,
    DailyDrink::class,
    DailyReminder::class,
    DailyWaterConsumption::class,
    Drink::class,
    RecentDrink::class],
    version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        fun initDatabase(context: Context): AppDatabase {
            // Passing the application context stops the database from holding an Activity alive;
            // main-thread queries are not allowed here, so DAO calls must run off the main thread.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java, AppDatabase.DB_NAME
            )
                .build()
        }

        private const val DB_NAME = "water_reminder_db.db"
    }

    abstract fun achievementDao(): AchievementDao
    abstract fun dailyDrinkDao(): DailyDrinkDao
    abstract fun dailyReminderDao(): DailyReminderDao
    abstract fun dailyWaterConsumptionDao(): DailyWaterConsumptionDao
    abstract fun drinkDao(): DrinkDao
    abstract fun recentDrinkDao(): RecentDrinkDao
}
