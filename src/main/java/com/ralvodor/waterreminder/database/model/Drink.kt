/*
 * Room entity stored in the "drink" table, one row per drink with its name, a flag, an integer
 * value, three icon strings and a numeric coefficient.
 */
package com.ralvodor.waterreminder.database.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "drink")
data class Drink(

        @PrimaryKey(autoGenerate = true)
        val id: Long,

        val name: String,

        val free: Boolean,

        val defaultValue: Int,

        val addDrinkIcon: String,

        val basicIcon: String,

        val waveIcon: String,

        val coefficient: Double

): Serializable
