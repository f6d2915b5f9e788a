/*
 * Splits the drink list into pages of eight and gives each page a four-column grid backed by its
 * own DrinksRecyclerAdapter. Clicks from every page's grid are forwarded into the single
 * itemClicked subject. isPremium is copied into each grid adapter when its page is built, so it
 * must be set before pages are instantiated.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup

import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.inflate

import io.reactivex.subjects.PublishSubject

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.android.synthetic.main.drinks_pager_item_layout.view.*

class DrinksPagerAdapter(private val context: Context?,
                         private val drinkList: List<Drink>) : PagerAdapter() {

    val NUMBER_OF_COLUMNS = 4
    val itemClicked = PublishSubject.create<Drink>()

    // number of pages, eight drinks per page
    var size = BigDecimal(drinkList.size.toString()).divide(BigDecimal("8"))
            .setScale(0, RoundingMode.UP)
            .toInt()

    var isPremium = false

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // The page's first index in drinkList; for example, 19 drinks give a size of 3 pages, and
        // page 2 starts at 16.
        val start = position * 8


        // Keeps the drinks whose index falls in start..start+7, so page 2 of 19 drinks holds
        // indices 16 to 18.
        val drinkForPage =
                if(position != size) drinkList.filter { start <= drinkList.indexOf(it) && start + 7 >= drinkList.indexOf(it) }
                else drinkList.filter { start <= drinkList.indexOf(it) }

        val view = container.inflate(R.layout.drinks_pager_item_layout, false)
        view.drinksGridRecyclerView.layoutManager = GridLayoutManager(context, NUMBER_OF_COLUMNS)
        val adapter = DrinksRecyclerAdapter(context, drinkForPage)
        adapter.isPremium = isPremium
        view.drinksGridRecyclerView.adapter = adapter
        // Forwards this page's grid clicks into the shared itemClicked subject.
        adapter.itemClicked.subscribe(itemClicked)
        container.addView(view)
        return view
    }

    // The view returned by instantiateItem is the page's key, so it is cast back and removed here.
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) =
            container.removeView(any as View)

    override fun isViewFromObject(view: View, any: Any) = view == any

    override fun getCount(): Int {
        return size
    }

}
