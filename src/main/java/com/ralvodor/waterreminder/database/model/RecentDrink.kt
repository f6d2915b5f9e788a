/*
 * Room entity for the "recent_drink" table, each row pairing a drinkId with a volume; drinkId has
 * no declared foreign-key constraint.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "recent_drink")
data class RecentDrink(

        @PrimaryKey(autoGenerate = true)
        val id: Long,

        val drinkId: Long,

        val volume: Int
)
