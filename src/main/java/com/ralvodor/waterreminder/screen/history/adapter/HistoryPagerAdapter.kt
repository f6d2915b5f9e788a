/*
 * Shows one date label per page in a swipeable pager, one page per entry of a list of strings.
 * Each page's inflated view is itself the key the pager tracks, so adding, matching and removing a
 * page all work on that view, and swap replaces the list and forces every page to be rebuilt.
 */
package com.ralvodor.waterreminder.screen.history.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.useBold
import kotlinx.android.synthetic.main.history_pager_item_layout.view.*

class HistoryPagerAdapter(private val context: Context?, private var dateList: List<String>) : PagerAdapter() {
    private val layoutInflater = LayoutInflater.from(context)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView = layoutInflater.inflate(R.layout.history_pager_item_layout, container, false)
        rootView.dateTextView.apply {
            useBold()
            text = dateList[position]
        }

        container.addView(rootView)
        return rootView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int = dateList.count()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun swap(dates: List<String>) {
        dateList = ArrayList(dates)
        notifyDataSetChanged()
    }

    // Returning POSITION_NONE for every page makes notifyDataSetChanged in swap drop and re-create
    // all pages, so labels follow the new list.
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
}
