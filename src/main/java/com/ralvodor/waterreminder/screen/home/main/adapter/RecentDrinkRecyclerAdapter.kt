/*
 * Lists recent drinks in a RecyclerView and emits the tapped drink on itemClicked. Each row takes
 * its drink from recentDrinkList and a drawable name from drinkImageList at the same position.
 * swap replaces both lists with copies and redraws every row. bind resolves the drawable by name
 * and shows the volume in millilitres or ounces, depending on unitsOfMeasure.
 */
package com.ralvodor.waterreminder.screen.home.main.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.database.model.RecentDrink
import com.ralvodor.waterreminder.extension.inflate

import io.reactivex.subjects.PublishSubject

class RecentDrinkRecyclerAdapter(private val context: Context?, private var recentDrinkList: List<RecentDrink>,
                                 private var drinkImageList: List<String>) :
        RecyclerView.Adapter<RecentDrinkRecyclerAdapter.ViewHolder>() {

    /**
     * Every bind forwards that row's clicks into this subject, mapped to the bound drink, so one
     * subscriber sees taps from all rows.
     */
    val itemClicked: PublishSubject<RecentDrink> = PublishSubject.create<RecentDrink>()
    /**
     * A value of 0 shows millilitres; any other value shows volume multiplied by
     * ML_TO_OZ_COEFFICIENT, truncated by toInt, with the oz label.
     */
    var unitsOfMeasure = 0

    override fun getItemCount(): Int = recentDrinkList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.recent_drink_layout))

    /**
     * Both lists are read at the same index, so drinkImageList must hold at least as many entries
     * as recentDrinkList.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(recentDrinkList[position], drinkImageList[position])

    fun swap(recentDrinks: List<RecentDrink>, drinkImages: List<String>) {
        // Copying into new ArrayLists keeps the adapter's rows independent of the caller's lists
        // until the next swap.
        recentDrinkList = ArrayList(recentDrinks)
        drinkImageList = ArrayList(drinkImages)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(recentDrink: RecentDrink, image: String) {
            // The drawable is looked up by resource name in the app's package; with no context the
            // image is cleared.
            itemView.findViewById<ImageView>(R.id.mlValueImage)
                    .setImageDrawable(if (context != null) ContextCompat.getDrawable(context,
                            context.resources.getIdentifier(image, "drawable", context.packageName)) else null)
            // Millilitres are converted to fluid ounces for the imperial unit setting
            val ml =  if (unitsOfMeasure == 0)
                "${recentDrink.volume} ${context?.getString(R.string.ml)}"
            else "${(recentDrink.volume*Constants.ML_TO_OZ_COEFFICIENT).toInt()}${context?.getString(R.string.oz)}"
            itemView.findViewById<TextView>(R.id.mlValueText).text = ml

            RxView.clicks(itemView)
                    .map { recentDrink }
                    .subscribe(itemClicked)
        }
    }
}
