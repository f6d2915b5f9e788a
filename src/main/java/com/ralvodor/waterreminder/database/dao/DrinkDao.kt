/*
 * Holds the drink catalogue. Bulk or single inserts replace rows whose id clashes, lookups by id
 * return a row or just its basicIcon synchronously, and Flowable queries list all drinks or only
 * those with free set to 0.
 */
package com.ralvodor.waterreminder.database.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.ralvodor.waterreminder.database.model.Drink
import io.reactivex.Flowable

@Dao
interface DrinkDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(drinks: List<Drink>)

    @Insert(onConflict = REPLACE)
    fun insert(drink: Drink)

    @Query("SELECT basicIcon FROM drink WHERE id=:id")
    fun getDrinkImageById(id: Long): String

    @Query("SELECT * FROM drink WHERE id=:id")
    fun getDrinkById(id: Long): Drink

    @Query("SELECT * FROM drink WHERE free=0")
    fun getPaidDrinks(): Flowable<List<Drink>>

    @Query("SELECT * FROM drink")
    fun getAllDrinks(): Flowable<List<Drink>>

    /**
     * Changes only defaultValue; an unknown id updates nothing.
     */
    @Query("UPDATE drink SET defaultValue=:defaultValue WHERE id=:id")
    fun updateDefaultValue(id: Long, defaultValue: Int)
}
