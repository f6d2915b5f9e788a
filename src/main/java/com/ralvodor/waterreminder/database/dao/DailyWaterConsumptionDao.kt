/*
 * Records daily progress against a goal. An insert replaces any row with the same id, and the
 * Flowable emits the full table again after each change.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.DailyWaterConsumption
import io.reactivex.Flowable

@Dao
interface DailyWaterConsumptionDao {

    @Insert(onConflict = REPLACE)
    fun insert(dailyWaterConsumption: DailyWaterConsumption)

    @Query("SELECT * FROM daily_water_consumption")
    fun getAllDailyWaterConsumption(): Flowable<List<DailyWaterConsumption>>
}
