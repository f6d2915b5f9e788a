/*
 * Binds each drink to a grid cell that shows its localized name and an icon looked up by resource
 * name. Drinks that are not free are dimmed unless the user is premium. Clicked drinks are pushed
 * into itemClicked.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.getStringResource
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.drinks_grid_item_layout.view.*

class DrinksRecyclerAdapter(private val context: Context?, private val drinkList: List<Drink>) : RecyclerView.Adapter<DrinksRecyclerAdapter.ViewHolder>() {
    val itemClicked = PublishSubject.create<Drink>()
    var isPremium = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.drinks_grid_item_layout, false))


    override fun getItemCount(): Int {
        return drinkList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(drinkList[position])
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Bold is applied once, when the holder is created, rather than on every bind.
            itemView.drinkItemTextView.useBold()
        }

        fun bind(drink: Drink) {
           if(drink.name == "lemonade") println("sad")
            // drink.name is used as a string resource key; with a null context, the text is set to
            // null.
            itemView.drinkItemTextView.text = context?.getStringResource(drink.name)
            // basicIcon is the name of a drawable, resolved at runtime in the app's own package; a
            // null context leaves the image empty.
            itemView.drinkItemImageView.setImageDrawable(context?.let { ContextCompat.getDrawable(it, it.resources.getIdentifier(drink.basicIcon, "drawable", it.packageName)) })
            // Drinks that are not free are shown dimmed until the user is premium; a reused row is
            // reset.
            if(!isPremium && !drink.free) {
                itemView.drinkItemImageView.alpha = 0.5f
                itemView.drinkItemTextView.alpha = 0.5f
            } else {
                itemView.drinkItemImageView.alpha = 1f
                itemView.drinkItemTextView.alpha = 1f
            }

            // Each bind subscribes to row clicks, maps them to the drink bound at that moment and
            // forwards them into itemClicked.
            RxView.clicks(itemView)
                    .map { drink }
                    .subscribe(itemClicked)
        }

    }
}
