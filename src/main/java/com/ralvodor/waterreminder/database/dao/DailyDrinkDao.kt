/*
 * Stores single drink entries and lets callers add one, change its volume, delete it, or fetch
 * entries for one day, all entries, or the newest.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.DailyDrink
import io.reactivex.Maybe

@Dao
interface DailyDrinkDao {

    @Insert(onConflict = REPLACE)
    fun insert(dailyDrink: DailyDrink)

    /**
     * Changes only the volume column; an id that matches no row updates nothing.
     */
    @Query("UPDATE daily_drink SET volume=:volume WHERE id=:id")
    fun updateVolume(id: Long, volume:Int)

    @Delete
    fun delete(dailyDrinks: DailyDrink)

    /**
     * Returns only rows whose timestamp equals the argument exactly, highest id first.
     */
    @Query("SELECT * FROM daily_drink WHERE timestamp=:timestamp ORDER BY id DESC")
    fun getAllDailyDrinksForDay(timestamp: Long): Maybe<List<DailyDrink>>

    @Query("SELECT * FROM daily_drink")
    fun getAllDailyDrinks(): Maybe<List<DailyDrink>>

    @Query("SELECT * FROM daily_drink ORDER BY id DESC LIMIT 1")
    fun getLastDailyDrink(): DailyDrink
}
