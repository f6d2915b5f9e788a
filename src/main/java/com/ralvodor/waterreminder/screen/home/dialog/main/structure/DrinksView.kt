/*
 * The contract DrinksPresenter drives: the view exposes click streams for items, the close button
 * and the root view, shows loaded drinks through setupAdapter and performs navigation.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.structure

import com.ralvodor.waterreminder.base.BaseView
import com.ralvodor.waterreminder.database.model.Drink

import io.reactivex.Observable

interface DrinksView: BaseView {
    fun setupAdapter(drinksList: List<Drink>)
    fun itemClicked(): Observable<Drink>
    fun openDetailFragment(drink: Drink)
    fun closeButtonClicked(): Observable<Any>
    fun backPressed()
    fun rootViewClicked(): Observable<Any>
    fun openUpgradeFragment()
}
