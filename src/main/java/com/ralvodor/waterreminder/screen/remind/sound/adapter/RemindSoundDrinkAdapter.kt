/*
 * Shows a list of Drink rows in a RecyclerView: each row is inflated from drink_item_layout, its
 * label is made bold once when the holder is created, and each position is then filled with an
 * icon looked up by resource name and a localized drink name. swap replaces the whole list, which
 * redraws every row.
 */
package com.ralvodor.waterreminder.screen.remind.sound.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.getStringResource
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold

/**
 * Drinks adapter for remind sound screen
 */

class RemindSoundDrinkAdapter(private val context: Context?,
                              private var drinkList: List<Drink>) :
        RecyclerView.Adapter<RemindSoundDrinkAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.drink_item_layout))
    }

    override fun getItemCount(): Int {
        return drinkList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(drinkList[position])
    }

    /**
     * Copies the incoming list, so later changes to the caller's list don't reach the adapter,
     * then redraws all rows because no per-item difference is computed.
     */
    fun swap(drinks: List<Drink>) {
        drinkList = ArrayList<Drink>(drinks)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs once per holder, so the bold style stays in place across every later rebind.
         */
        init {
            itemView?.findViewById<TextView>(R.id.drinkItemTextView)?.useBold()
        }

        fun bind(drink: Drink) {
            with(itemView) {
                findViewById<ImageView>(R.id.drinkItemImageView).apply {
                    // Resolve the icon through the adapter's context, not the view's
                    setImageDrawable(this@RemindSoundDrinkAdapter.context?.let {
                        // drink.basicIcon must name a drawable resource in the app's own package;
                        // when the adapter's context is null, both the image and the text are set
                        // to null instead.
                        ContextCompat.getDrawable(it,
                                it.resources.getIdentifier(drink.basicIcon, "drawable", it.packageName))
                    })
                }

                findViewById<TextView>(R.id.drinkItemTextView).apply {
                    text = this@RemindSoundDrinkAdapter.context?.getStringResource(drink.name)
                }
            }
        }
    }
}
