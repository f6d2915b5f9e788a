/*
 * Lists six bundled sounds for picking a reminder tone, plays the one tapped and returns the
 * chosen resource id to the fragment that opened it. The presenter is attached last in
 * onViewCreated, once the adapter exists. It subscribes to item clicks and to the save and back
 * buttons, and calls playSound, passData and backPressed. At most one MediaPlayer is held; it is
 * replaced on each play and released in onDestroy.
 */
package com.ralvodor.waterreminder.screen.remind.choose

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.requireView
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.screen.remind.choose.adapter.RemindChooseSoundAdapter
import com.ralvodor.waterreminder.screen.remind.choose.structure.ChooseSoundPresenter
import com.ralvodor.waterreminder.screen.remind.choose.structure.ChooseSoundView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import javax.inject.Inject

class ChooseSoundFragment : Fragment(), ChooseSoundView {

    companion object {
        fun newInstance(): ChooseSoundFragment {
            return ChooseSoundFragment()
        }
    }

    @Inject
    lateinit var presenter: ChooseSoundPresenter
    /**
     * Created in onViewCreated; itemClicked and passData read it, so calling them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RemindChooseSoundAdapter
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return container?.inflate(R.layout.remind_choose_sound_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens here rather than in onAttach, so presenter can only be used from this
        // point on.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // Each pair is a display label, for example the sound string plus " 3", and the raw
        // resource that plays it.
        val sounds = listOf(
            Pair(getString(R.string.sound) + " 1", R.raw.s1),
            Pair(getString(R.string.sound) + " 2", R.raw.s2),
            Pair(getString(R.string.sound) + " 3", R.raw.s3),
            Pair(getString(R.string.sound) + " 4", R.raw.s4),
            Pair(getString(R.string.sound) + " 5", R.raw.s5),
            Pair(getString(R.string.sound) + " 6", R.raw.s6)
        )

        adapter = RemindChooseSoundAdapter(sounds)

        requireView().findViewById<RecyclerView>(R.id.chooseSoundRecyclerView).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.chooseSoundRecyclerView).adapter = adapter

        presenter.takeView(this)
    }

    private fun setupView() {
        requireView().findViewById<TextView>(R.id.reminderTitleTextView).useBold()
        requireView().findViewById<TextView>(R.id.saveReminderTextView).useBold()
    }

    override fun itemClicked(): Observable<Int> {
        return adapter.itemClicked
    }

    override fun playSound(sound: Int) {
        // The old player is stopped if it is playing and released before a new one is created, so
        // quick repeated taps do not leave two players holding audio resources.
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        // MediaPlayer.create returns null when the resource cannot be prepared; the ?. then skips
        // start.
        mediaPlayer = MediaPlayer.create(context, sound)
        mediaPlayer?.start()
    }

    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        super.onDestroy()
    }

    override fun passData() {
        // The result goes to the fragment registered as target, carrying the adapter's selected
        // sound; nothing is sent if no target was set.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("sound_resource_id", adapter.getSound()))
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    override fun saveButtonClicked(): Observable<Any> {
        return RxView.clicks(requireView().findViewById<TextView>(R.id.saveReminderTextView))
    }

    override fun backButtonClicked(): Observable<Any> {
        return RxView.clicks(requireView().findViewById<ImageButton>(R.id.backButton))
    }
}
