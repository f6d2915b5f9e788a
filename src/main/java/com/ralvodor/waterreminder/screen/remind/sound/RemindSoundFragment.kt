/*
 * Shows the full-version purchase screen: it styles its texts, fills a horizontal drink carousel
 * and hands click and scroll streams to an injected presenter, which drives the screen back
 * through the RemindSoundView methods. Injection and setupView must run before presenter.takeView,
 * because presenter and adapter are lateinit. Price, purchase and restore calls go to the host
 * activity cast to MainActivity. The "premium_user" preference and any PurchaseEvent on the bus
 * hide the buy button, and the bus subscription is tied to this fragment until onDestroy.
 */
package com.ralvodor.waterreminder.screen.remind.sound

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.rx.model.PurchaseEvent
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.remind.sound.adapter.RemindSoundDrinkAdapter
import com.ralvodor.waterreminder.screen.remind.sound.structure.RemindSoundPresenter
import com.ralvodor.waterreminder.screen.remind.sound.structure.RemindSoundView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import kotlinx.android.synthetic.main.remind_sound_layout.*
import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.get
import com.ralvodor.waterreminder.helper.set
import javax.inject.Inject

class RemindSoundFragment : Fragment(), RemindSoundView {

    @Inject
    lateinit var presenter: RemindSoundPresenter
    private lateinit var adapter: RemindSoundDrinkAdapter
    private lateinit var prefs: SharedPreferences

    companion object {
        fun newInstance() = RemindSoundFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflate(R.layout.remind_sound_layout)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Fills presenter; any presenter access before this throws because it is lateinit.
        AndroidSupportInjection.inject(this)

        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        // Creates the adapter before takeView so initAdapter has something to swap into.
        setupView()
        presenter.takeView(this)

        // Premium users already own the full version, so the buy button is hidden
        if (prefs.get<Boolean>("premium_user") == true) updateVisibility(false)
        // Any PurchaseEvent hides the button, whatever its content; registerInBus keys the
        // subscription to this fragment so Bus.unregister can drop it.
        Bus.observe<PurchaseEvent>().subscribe { updateVisibility(false) }
            .registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the PurchaseEvent subscription registered in onViewCreated.
        Bus.unregister(this)
    }

    private fun setupView() {
        appNameTextView.useBold()
        fullVersionTextView.useBold()
        waterImportanceTextView.useBold()
        buyButton.useBold()
        noAdsTitleTextView.useBold()
        noAdsDescriptionTextView.useBold()
        notificationTitleTextView.useBold()
        notificationDescriptionTextView.useBold()
        moreDrinksTitleTextView.useBold()
        moreDrinksDescriptionTextView.useBold()
        restorePurchasesTextView.useBold()
        drinksRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = RemindSoundDrinkAdapter(context, mutableListOf())
        drinksRecyclerView.adapter = adapter
    }

    override fun initAdapter(drinkList: List<Drink>) {
        adapter.swap(drinkList)
    }

    /**
     * Every subscription adds another scroll listener and emits the RecyclerView on each scroll
     * callback; the stream never completes.
     */
    override fun recyclerViewScrolled(): Observable<RecyclerView> =
        Observable.create<RecyclerView> { e ->
            drinksRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerView?.let { e.onNext(it) }
                }
            })
        }

    override fun checkRecyclerViewPosition(recyclerView: RecyclerView) {
        // The right-end check comes first, so a list short enough to scroll neither way ends with
        // left enabled and right disabled.
        when {
            !recyclerView.canScrollHorizontally(1) -> {
                leftArrowImageView.isEnabled = true
                rightArrowImageView.isEnabled = false
            }
            !recyclerView.canScrollHorizontally(-1) -> {
                leftArrowImageView.isEnabled = false
                rightArrowImageView.isEnabled = true
            }
            else -> {
                leftArrowImageView.isEnabled = true
                rightArrowImageView.isEnabled = true
            }
        }
    }

    override fun checkRightButtonButton() {
        // Example: if item 3 is the last fully visible one, this scrolls to item 4; the guard
        // skips the call when already at the right end.
        if (drinksRecyclerView.canScrollHorizontally(1)) {
            drinksRecyclerView.smoothScrollToPosition((drinksRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() + 1)
        }
    }

    override fun checkLeftButtonButton() {
        if (drinksRecyclerView.canScrollHorizontally(-1)) {
            // Example: if item 2 is the first fully visible one, this scrolls to item 1; nothing
            // happens at the left end.
            drinksRecyclerView.smoothScrollToPosition((drinksRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() - 1)
        }
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }

    /**
     * If loadBillingItems returns null, the price becomes the text "null".
     */
    override fun loadPrice() =
        (activity as MainActivity).loadBillingItems()?.priceText.toString()

    override fun updatePrefs() {
        prefs.set("premium_user", true)
    }

    override fun updateVisibility(vilisble: Boolean) {
        // INVISIBLE keeps the button's layout space, so the rest of the screen does not shift.
        buyButton.visibility = if (vilisble) View.VISIBLE else View.INVISIBLE
    }

    override fun purchase() {
        (activity as MainActivity).purchase()
    }

    /**
     * A null restore list becomes an empty list.
     */
    override fun getRestoreList() = (activity as MainActivity).loadRestoreList() ?: listOf()

    override fun displayPrice(price: String) {
        // Button text is the buy string, a space, then the price.
        buyButton.text = "${getString(R.string.buy)} $price"
    }

    /**
     * Reads the restore list at each click rather than once at subscription.
     */
    override fun restoreButtonClicked() = RxView.clicks(restoreLayout).map { getRestoreList() }

    override fun buyButtonClicked() = RxView.clicks(buyButton)

    override fun backButtonClicked() = RxView.clicks(backButton)

    override fun rightButtonClicked() = RxView.clicks(rightArrowImageView)

    override fun leftButtonClicked() = RxView.clicks(leftArrowImageView)
}
