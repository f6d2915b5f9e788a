/*
 * Keeps the set of recent drinks. Callers add or remove any number of rows in one call, and a read
 * returns a Maybe that emits the whole table.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.RecentDrink
import io.reactivex.Maybe

@Dao
interface RecentDrinkDao {

    @Insert(onConflict = REPLACE)
    fun insert(vararg recentDrink: RecentDrink)

    @Delete
    fun delete(vararg recentDrink: RecentDrink)

    @Query("SELECT * FROM recent_drink")
    fun getAllRecentDrinks(): Maybe<List<RecentDrink>>
}
