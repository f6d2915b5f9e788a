/*
 * Shows the drink picker, a pager of drinks with a page indicator, backed by an injected
 * DrinksPresenter. When its view is created it reads the premium flag from default preferences and
 * then attaches itself to the presenter. The same flag is given to the pager adapter when
 * setupAdapter runs. It exposes item, root and close clicks as observables, and its navigation
 * methods replace the content of the drink container while keeping a back-stack entry.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterreminder.screen.home.dialog.main.adapter.DrinksPagerAdapter
import com.ralvodor.waterreminder.screen.home.dialog.main.structure.DrinksPresenter
import com.ralvodor.waterreminder.screen.home.dialog.main.structure.DrinksView
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import kotlinx.android.synthetic.main.drinks_layout.*
import com.ralvodor.waterreminder.helper.PreferenceHelper
import javax.inject.Inject

class DrinksFragment : Fragment(), DrinksView {

    companion object {

        fun newInstance() = DrinksFragment()
    }

    @Inject
    lateinit var presenter: DrinksPresenter

    private var isPremium = false

    private lateinit var prefs: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container yields no view, and Android then skips onViewCreated.
        return container?.inflate(R.layout.drinks_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes first because presenter is lateinit and is used below.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        prefs = PreferenceHelper.defaultPrefs(context)

        // A missing key counts as non-premium.
        isPremium = prefs.getBoolean("premium_user", false)

        selectDrinkTextView.useBold()

        // Set before takeView so the flag is already in place when the view attaches.
        presenter.isPremium = isPremium

        presenter.takeView(this)
    }

    override fun setupAdapter(drinksList: List<Drink>) {
        val adapter = DrinksPagerAdapter(context, drinksList)
        adapter.isPremium = isPremium

        drinksViewPager.adapter = adapter

        drinksViewPagerIndicator.setViewPager(drinksViewPager)
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun backPressed() {
        activity?.onBackPressed()
    }

    /**
     * Added to the back stack so back pops to this picker; the last two animations play on that
     * pop.
     */
    override fun openDetailFragment(drink: Drink) {
        fragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.drink_container, DrinksDetailFragment.newInstance(drink))
                ?.addToBackStack(null)
                ?.commit()
    }

    /**
     * Same transaction shape as openDetailFragment, but it shows RemindSoundFragment.
     */
    override fun openUpgradeFragment() {
        fragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                ?.replace(R.id.drink_container, RemindSoundFragment.newInstance())
                ?.addToBackStack(null)
                ?.commit()
    }

    /**
     * Valid only after setupAdapter has installed a DrinksPagerAdapter; before that the cast
     * fails.
     */
    override fun itemClicked(): Observable<Drink> = (drinksViewPager.adapter as DrinksPagerAdapter).itemClicked

    override fun rootViewClicked(): Observable<Any> = RxView.clicks(drinksRootView)

    override fun closeButtonClicked(): Observable<Any> = RxView.clicks(closeButton)

}
