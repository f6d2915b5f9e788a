/*
 * Carries a tapped row's drink, its daily volume record, its adapter position and its view to
 * click subscribers.
 */
package com.ralvodor.waterreminder.screen.home.main.adapter

import android.view.View

import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink

data class DailyInfo(val drink: Drink,
                     val dailyDrink: DailyDrink,
                     val position: Int,
                     val itemView: View)
