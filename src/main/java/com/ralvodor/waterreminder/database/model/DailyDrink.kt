/*
 * Maps one logged drink, with its drinkId, timestamp and volume; it is Serializable, so it can be
 * put whole into a Bundle or an Intent.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "daily_drink")
data class DailyDrink(@PrimaryKey(autoGenerate = true) val id: Long,
                      val drinkId: Long,
                      val timestamp: Long,
                      val volume: Int) : Serializable
