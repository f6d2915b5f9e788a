/*
 * Connects each input stream of a SettingsView to the matching view action, so that a click or
 * toggle on the settings screen opens the right dialog or screen. Both the `view` and the
 * `disposables` container come from BasePresenter. onLoad subscribes everything at once, so it
 * needs `view` to be set first. The presenter itself does no work: each handler passes the event's
 * value, or nothing, back to the view.
 */
package com.ralvodor.waterreminder.screen.settings.main.structure

import com.ralvodor.waterreminder.base.BasePresenter
import javax.inject.Inject

class SettingsPresenter @Inject constructor() : BasePresenter<SettingsView>() {

    /**
     * The base class's onLoad runs first. Each subscription then goes into the shared disposables,
     * so the base class can dispose of all of them together.
     */
    override fun onLoad() {
        super.onLoad()
        disposables.add(unit())
        disposables.add(gender())
        disposables.add(weight())
        disposables.add(wakeUp())
        disposables.add(sleep())
        disposables.add(wakeUpSwitch())
        disposables.add(contactUs())
        disposables.add(share())
        disposables.add(rate())
        disposables.add(otherApps())
        disposables.add(openDefaultDrink())
        disposables.add(upgrade())
    }

    private fun upgrade() = view.upgradeLayoutClicked()
            .subscribe { view.showUpgradeScreen() }

    private fun openDefaultDrink() = view.defaultDrinkSizeLayoutClicked()
            .subscribe { view.openDefaultDrinkSize() }

    private fun otherApps() = view.otherAppLayoutClicked()
            .subscribe { view.openOtherApps() }

    private fun rate() = view.rateUsLayoutClicked()
            .subscribe { view.rateUs() }

    private fun share() = view.shareAppLayoutClicked()
            .subscribe { view.share() }

    private fun contactUs() = view.contactUsLayoutClicked()
            .subscribe { view.showContactUsDialog() }

    /**
     * The five picker streams each emit an Int that is passed unchanged to showPickerDialog. That
     * single method must work out which picker to show from the value alone.
     */
    private fun unit() = view.unitsOfMeasureLayoutClicked()
            .subscribe { view.showPickerDialog(it) }

    private fun gender() = view.genderClicked()
            .subscribe { view.showPickerDialog(it) }

    private fun weight() = view.weightClicked()
            .subscribe { view.showPickerDialog(it) }

    private fun wakeUp() = view.wakeUpTimeClicked()
            .subscribe { view.showPickerDialog(it) }

    private fun sleep() = view.sleepTimeClicked()
            .subscribe { view.showPickerDialog(it) }

    /**
     * The switch state is passed straight through, so each toggle calls wakeUpSettingsUpdate once
     * with the new Boolean.
     */
    private fun wakeUpSwitch() = view.wakeUpSwitchChanged()
            .subscribe { view.wakeUpSettingsUpdate(it) }
}
