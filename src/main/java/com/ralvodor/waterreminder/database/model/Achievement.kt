/*
 * Maps the achievement table, with a name, a description and an achieved flag; an id of 0 lets
 * Room assign the key.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "achievement")
data class Achievement(@PrimaryKey(autoGenerate = true) val id: Long,
                       val name: String,
                       val achieved: Boolean,
                       val description: String)
