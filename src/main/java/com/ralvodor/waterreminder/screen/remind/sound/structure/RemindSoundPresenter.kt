/*
 * Drives the remind sound screen: on load it queries the paid drinks into the view's adapter,
 * shows the price, and subscribes to the view's button, scroll and restore streams, forwarding
 * each event to a matching view method. Every subscription is added to the inherited disposables
 * container. Only the drink query is moved off the main thread; the other handlers run on
 * whichever thread the view's streams emit on.
 */
package com.ralvodor.waterreminder.screen.remind.sound.structure

import com.ralvodor.waterreminder.base.BasePresenter
import com.ralvodor.waterreminder.database.dao.DrinkDao
import com.ralvodor.waterreminder.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RemindSoundPresenter @Inject constructor(private val drinkDao: DrinkDao,
                                               private val rxSchedulers: RxSchedulers) :
        BasePresenter<RemindSoundView>() {


    override fun onLoad() {
        super.onLoad()
        disposables.add(loadDrinks())
        disposables.add(restore())
        disposables.add(price())
        disposables.add(scroll())
        disposables.add(right())
        disposables.add(left())
        disposables.add(back())
        disposables.add(buy())
    }

    private fun buy(): Disposable {
        return view
                .buyButtonClicked()
                .subscribe {
                    view.purchase()
                }
    }

    private fun restore(): Disposable {
        return view
                .restoreButtonClicked()
                .subscribe {

                    // Unlocks the screen only when the restored purchase list holds this exact
                    // identifier; an empty list or one with other ids leaves the view untouched.
                    if (it.contains("com.ralvodor.waterreminder.proversion")) {
                        view.updatePrefs()
                        view.updateVisibility(false)
                    }
                }
    }

    private fun price(): Disposable {
         // loadPrice is called once, synchronously, while onLoad runs, so a price that becomes
         // known after that moment is not shown through this stream.
         return Observable
                 .just(view.loadPrice())
                 .subscribe {
                     view.displayPrice(it)
                 }
    }

    private fun loadDrinks(): Disposable {
        // The query runs on the io scheduler and its result is delivered on the Android UI thread,
        // where initAdapter can safely touch views.
        return drinkDao
                .getPaidDrinks()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.initAdapter(it)
                }
    }

    private fun scroll(): Disposable {
        return view
                .recyclerViewScrolled()
                .subscribe {
                    view.checkRecyclerViewPosition(it)
                }
    }

    private fun right(): Disposable {
        return view
                .rightButtonClicked()
                .subscribe {
                    view.checkRightButtonButton()
                }
    }

    private fun left(): Disposable {
        return view
                .leftButtonClicked()
                .subscribe {
                    view.checkLeftButtonButton()
                }
    }

    private fun back(): Disposable {
        return view
                .backButtonClicked()
                .subscribe {
                    view.backPressed()
                }
    }
}
