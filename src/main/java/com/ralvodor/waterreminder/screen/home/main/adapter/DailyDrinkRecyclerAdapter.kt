/*
 * Binds two parallel lists, drinks and their daily volume records, into rows showing each drink's
 * name, icon and volume. Volume is shown in millilitres or ounces. Row taps are pushed as
 * DailyInfo values through the itemClicked subject. Both lists are indexed together, so swap, add
 * and remove change both before notifying the view.
 */
package com.ralvodor.waterreminder.screen.home.main.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.getStringResource
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.daily_item_layout.view.*

class DailyDrinkRecyclerAdapter(private val context: Context?,
                                private var drinkList: MutableList<Drink>,
                                private var dailyDrinkList: MutableList<DailyDrink>)
    : RecyclerView.Adapter<DailyDrinkRecyclerAdapter.ViewHolder>() {

    // 0 shows volumes in millilitres and any other value shows ounces; changing it redraws nothing
    // until rows are bound again.
    var unitsOfMeasure = 0
    val itemClicked: PublishSubject<DailyInfo> = PublishSubject.create()

    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.drinkItemTextView.useBold()
            itemView.mlValueText.useBold()
        }

        fun bind(drink: Drink, dailyDrink: DailyDrink) {
            itemView.drinkItemTextView.text = context?.getStringResource(drink.name)
            itemView.drinkItemImageView.setImageDrawable(context?.let {
                // The icon is looked up by resource name, so basicIcon has to name a drawable in
                // this package.
                ContextCompat.getDrawable(it, it.resources.getIdentifier(drink.basicIcon, "drawable", it.packageName))
            })
            // toInt truncates, so a converted value of 8.9 is shown as 8 oz.
            val volumeValue = if (unitsOfMeasure == 0) {
                "${dailyDrink.volume} ${context?.getString(R.string.ml)}"
            } else {
                // millilitres to US fluid ounces
                "${(dailyDrink.volume * Constants.ML_TO_OZ_COEFFICIENT).toInt()} ${context?.getString(R.string.oz)}"
            }
            itemView.mlValueText.text = volumeValue

            RxView.clicks(itemView)
                .map {
                    // layoutPosition is read when the click is emitted, so it reflects the row's
                    // current place after inserts or removals above it.
                    DailyInfo(drink, dailyDrink, layoutPosition, itemView)
                }
                .subscribe(itemClicked)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
            = ViewHolder(parent.inflate(R.layout.daily_item_layout))

    // Only drinkList is counted, so dailyDrinkList has to hold at least as many entries or binding
    // hits an index error.
    override fun getItemCount(): Int
            = drinkList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
            = holder.bind(drinkList[position], dailyDrinkList[position])

    fun swap(drinks: List<Drink>, volumes: List<DailyDrink>) {
        // Copies are taken, so later add and remove calls leave the caller's lists unchanged.
        drinkList = drinks.toMutableList()
        dailyDrinkList = volumes.toMutableList()
        notifyDataSetChanged()
    }

    // The default position 0 inserts the new row at the top.
    fun add(drink: Drink, dailyDrink: DailyDrink, position: Int = 0) {
        drinkList.add(position, drink)
        dailyDrinkList.add(position, dailyDrink)
        notifyItemInserted(position)
    }

    fun remove(position: Int) {
        drinkList.removeAt(position)
        dailyDrinkList.removeAt(position)
        notifyItemRemoved(position)
    }
}
