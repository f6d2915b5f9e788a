/*
 * Shows named sounds in a RecyclerView with a single selected row, and emits the chosen sound's
 * Int through itemClicked. Every ViewHolder reads and writes the adapter's shared
 * selectedPosition. Binding draws a row's check image from that position. A click stores the row's
 * position, redraws all rows with notifyDataSetChanged, then pushes getSound() into the subject.
 */
package com.ralvodor.waterreminder.screen.remind.choose.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import io.reactivex.subjects.PublishSubject

class RemindChooseSoundAdapter(private val soundList: List<Pair<String, Int>>):
RecyclerView.Adapter<RemindChooseSoundAdapter.ViewHolder>(){

    val itemClicked = PublishSubject.create<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.remind_choose_sound_item_layout))
    }

    override fun getItemCount(): Int {
        return soundList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(soundList[position])
    }

    /**
     * Starts at 0, so getSound() returns the first entry before any click; with an empty soundList
     * it throws IndexOutOfBoundsException.
     */
    private var selectedPosition = 0

    fun getSound() = soundList[selectedPosition].second

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<TextView>(R.id.soundNameTextView)?.useBold()
        }

        fun bind(sound: Pair<String, Int>) {
            itemView.findViewById<TextView>(R.id.soundNameTextView).text = sound.first
            // If row 2 was tapped, only the holder at position 2 gets check_select; every other
            // row is set transparent, so a recycled view drops its old check.
            if (selectedPosition == adapterPosition) {
                itemView.findViewById<ImageView>(R.id.soundCheckBox).setImageResource(R.drawable.check_select)
            } else {
                itemView.findViewById<ImageView>(R.id.soundCheckBox).setImageResource(R.color.transparent)
            }
            RxView.clicks(itemView.findViewById<View>(R.id.clickView))
                    .doOnNext {
                        selectedPosition = layoutPosition
                        notifyDataSetChanged()
                    }
                    .map { getSound() }
                    .subscribe(itemClicked)
        }
    }
}
