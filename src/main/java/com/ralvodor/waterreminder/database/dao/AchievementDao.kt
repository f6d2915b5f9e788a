/*
 * Reads and writes achievement rows. An insert with REPLACE overwrites any row with the same id,
 * and the Flowable emits the whole list again whenever the table changes.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.Achievement
import io.reactivex.Flowable

@Dao
interface AchievementDao {

    @Insert(onConflict = REPLACE)
    fun insert(achievement: Achievement)

    @Query("SELECT * FROM achievement")
    fun getAllAchiements(): Flowable<List<Achievement>>
}
