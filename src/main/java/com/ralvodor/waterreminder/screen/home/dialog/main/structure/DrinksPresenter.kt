/*
 * Loads all drinks on the io scheduler, then hands them to the view on the UI scheduler.
 * Close-button and root-view clicks both lead to backPressed. Item clicks are routed either to the
 * detail screen or to the upgrade screen.
 */
package com.ralvodor.waterreminder.screen.home.dialog.main.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DrinksPresenter @Inject constructor(private val drinkDao: DrinkDao,
                                          private val rxSchedulers: RxSchedulers) : BasePresenter<DrinksView>() {

    /**
     * Read on every item click, so changes take effect for later clicks.
     */
    var isPremium = false

    override fun onLoad() {
        super.onLoad()
        disposables.add(loadDrinks())
        disposables.add(back())
        disposables.add(cancel())
    }

    private fun loadDrinks(): Disposable = drinkDao.getAllDrinks()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.androidUI())
            .subscribe { list ->
                view.setupAdapter(list)
                // Item clicks are subscribed only after setupAdapter, once for each list the DAO
                // emits.
                disposables.add(itemClicked())
            }

    private fun cancel(): Disposable = view.rootViewClicked()
            .subscribe { view.backPressed() }

    private fun back(): Disposable = view.closeButtonClicked()
            .subscribe { view.backPressed() }

    private fun itemClicked(): Disposable = view.itemClicked()
            .subscribe {
                // Non-premium users open details only for free drinks, and any other drink leads
                // to the upgrade screen.
                if (!isPremium) {
                    if (it.free) {
                        view.openDetailFragment(it)
                    } else {
                        view.openUpgradeFragment()
                    }
                } else {
                    view.openDetailFragment(it)
                }

            }

}
