/*
 * Maps one daily record of progress and goal; an id of 0 on insert lets Room generate the key.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName= "daily_water_consumption")
data class DailyWaterConsumption(@PrimaryKey(autoGenerate = true) val id: Long,
                                 val progress: Int,
                                 val goal: Int)
