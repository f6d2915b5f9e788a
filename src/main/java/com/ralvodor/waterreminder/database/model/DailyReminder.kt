/*
 * Maps a reminder row; its fields are var, so a loaded reminder can be edited in place and then
 * inserted again with REPLACE.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "daily_reminder")
data class DailyReminder(@PrimaryKey(autoGenerate = true)
                         var id: Long,
                         var sound: Int,
                         var status: Int,
                         var time: Long)
