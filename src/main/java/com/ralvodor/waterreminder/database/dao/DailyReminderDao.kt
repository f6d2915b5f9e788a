/*
 * Manages reminder rows: insert or replace, change status or time by id, delete several at once,
 * and observe all rows or one row by id through Flowables that emit again after table changes.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.DailyReminder
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DailyReminderDao {

    @Insert(onConflict = REPLACE)
    fun insert(dailyReminder: DailyReminder)

    @Query("UPDATE daily_reminder SET status=:status WHERE id=:id")
    fun updateStatus(id: Long, status: Int)

    @Query("UPDATE daily_reminder SET time=:time WHERE id=:id")
    fun updateTime(id: Long, time: Long)

    /**
     * Takes any number of reminders and deletes them by primary key in one call.
     */
    @Delete
    fun delete(vararg dailyReminder: DailyReminder)

    @Query("SELECT * FROM daily_reminder")
    fun getAllDailyReminders(): Flowable<List<DailyReminder>>

    @Query("SELECT * FROM daily_reminder WHERE id=:id")
    fun getDailyReminderById(id: Long): Flowable<DailyReminder>

    /**
     * Counts reminders with status 1; a count above zero means at least one is active, and an
     * empty table gives 0.
     */
    @Query("SELECT COUNT(status) from daily_reminder WHERE status = 1")
    fun isActive(): Maybe<Int>
}
