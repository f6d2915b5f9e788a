/*
 * Connects the recommended-settings view's input streams to view actions. Back and save both leave
 * the screen, but save stores the info first. Reset refreshes the consumption value, and seek-bar
 * moves update the shown progress. All four subscriptions go into the shared disposables
 * container.
 */
package com.ralvodor.waterreminder.screen.settings.recommended.structure

import com.ralvodor.waterreminder.base.BasePresenter
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RecommendedPresenter @Inject constructor() : BasePresenter<RecommendedView>() {
    /**
     * The view has to be attached before onLoad, because every helper calls it right away to get
     * its stream.
     */
    override fun onLoad() {
        super.onLoad()
        disposables.add(back())
        disposables.add(reset())
        disposables.add(changed())
        disposables.add(save())
    }

    private fun save(): Disposable {
        return view.saveButtonClicked()
            .subscribe {
                view.saveInfo()
                view.backPressed()
            }
    }

    private fun changed(): Disposable {
        return view.seekBarChanged()
            .subscribe {
                view.seekBarProgressUpdate(it)
            }
    }

    private fun reset(): Disposable {
        return view.resetButtonClicked()
            .subscribe {
                view.updateWaterConsumptionValue()
            }
    }

    private fun back(): Disposable {
        return view.backButtonClicked()
            .subscribe {
                view.backPressed()
            }
    }

}
