/*
 * Shows one drink as a glass the user fills by dragging a vertical seek bar or swiping over the
 * glass, and shows the chosen volume rounded to tens. The volume is in millilitres, or is
 * converted to ounces when the units setting is non-zero. onViewCreated reads the Drink and the
 * optional DailyDrink from the arguments, passes their ids to the presenter, prepares the views
 * and then attaches itself to the presenter. Rx streams report layout, seek bar, touch and button
 * events, and the update methods move the liquid image and the value label to match. updateLayout
 * measures the screen y range of the glass into startZone and endZone, and the seek bar and swipe
 * updates reuse that range, so it must run first.
 */
package com.ralvodor.waterreminder.screen.home.dialog.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.database.model.DailyDrink
import com.ralvodor.waterreminder.database.model.Drink
import com.ralvodor.waterreminder.extension.getStringResource
import com.ralvodor.waterreminder.extension.inflate
import com.ralvodor.waterreminder.extension.px
import com.ralvodor.waterreminder.extension.useBold
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.helper.VerticalSeekBar
import com.ralvodor.waterreminder.screen.home.dialog.detail.structure.DrinksDetailPresenter
import com.ralvodor.waterreminder.screen.home.dialog.detail.structure.DrinksDetailView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import com.ralvodor.waterreminder.helper.PreferenceHelper

/**
 * Until updateLayout runs, startZone and endZone are both 0, so the seek bar and swipe updates
 * have no glass range to map onto.
 */
class DrinksDetailFragment : Fragment(), DrinksDetailView {

    @Inject
    lateinit var presenter: DrinksDetailPresenter

    //minimum value in percentage from the top to the bottom while filling the glass
    var MIN_PERCENT_VALUE = 0
        private set
    /**
     * Upper bound of the seek bar, and so of the volume scale; the progress value itself is the
     * millilitre figure.
     */
    val MAX_VALUE = 600
    //maximum value in percentage from the top to the bottom while filling the glass
    val MAX_PERCENT_VALUE = 100
    //animation duration when the level drink in the glass is changing
    val ANIMATION_DURATION = 1000L


    lateinit var drink: Drink
    /**
     * Null when the fragment was built with the single-argument newInstance; when set, its volume
     * replaces the drink's default value.
     */
    private var dailyDrink: DailyDrink? = null

    private lateinit var prefs: SharedPreferences

    //if unitsOfMeasure equals 0 then ml or otherwise oz
    private var unitsOfMeasure = 0

    //upper border for fill empty image
    private var startZone: Int = 0
    //lower border for fill empty image
    private var endZone: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        // A setting never stored reads as 0, millilitres, as on Home.
        unitsOfMeasure = prefs.getInt("units_of_measure", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.drinks_detail_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes before anything reads presenter.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)

        // A missing DRINK_KEY makes this non-null cast throw, so the fragment must be built
        // through newInstance.
        drink = arguments?.get("DRINK_KEY") as Drink
        dailyDrink = arguments?.get("DAILY_DRINK_KEY") as DailyDrink?

        presenter.drinkId = drink.id
        // Without a DailyDrink the presenter receives id 0.
        presenter.dailyDrinkId = dailyDrink?.id ?: 0

        setupView()

        // setupView runs first, so the icons, labels and seek bar maximum are in place before the
        // presenter gets the view.
        presenter.takeView(this)
    }

    /**
     * The Drink holds drawable names, not ids, so each icon is looked up by name in the app
     * package at runtime.
     */
    private fun setupView() {
        view!!.findViewById<TextView>(R.id.addDrinkTitleTextView)
                .useBold()

        view!!.findViewById<TextView>(R.id.emptyDrinkGlassName)
                .useBold()

        view!!.findViewById<TextView>(R.id.mlValueTextView)
                .useBold()

        view!!.findViewById<ImageView>(R.id.liquidImageView).setImageDrawable(context?.let {
            ContextCompat.getDrawable(it, it.resources.getIdentifier(drink.waveIcon, "drawable", it.packageName))
        })

        view!!.findViewById<ImageView>(R.id.emptyDrinkGlassImage).setImageDrawable(context?.let {
            ContextCompat.getDrawable(it, it.resources.getIdentifier(drink.addDrinkIcon, "drawable", it.packageName))
        })

        view!!.findViewById<TextView>(R.id.emptyDrinkGlassName).text = context?.getStringResource(drink.name)

        // Setting the maximum here makes every later percentage divide by MAX_VALUE -
        // MIN_PERCENT_VALUE, which is 600.
        view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).max = MAX_VALUE

        // Only the unit label changes here; the number itself is converted in each update method.
        if (unitsOfMeasure != 0)
            view!!.findViewById<TextView>(R.id.mlText).text = getString(R.string.oz)
    }

    /**
     * Maps the starting volume to a y position between the glass bottom (endZone) and its top plus
     * 20px (startZone), then animates the label and liquid there. It needs on-screen positions, so
     * it only gives correct results after layout.
     */
    override fun updateLayout() {

        val value = dailyDrink?.volume ?: drink.defaultValue
        val fillerDrinkImageLocation = IntArray(2)
        view!!.findViewById<ImageView>(R.id.fillerDrinkImage).getLocationOnScreen(fillerDrinkImageLocation)
        startZone = fillerDrinkImageLocation[1] + 20.px

        val backgroundWaveLocation = IntArray(2)
        view!!.findViewById<View>(R.id.backgroundWaveView).getLocationOnScreen(backgroundWaveLocation)
        endZone = backgroundWaveLocation[1]

        // Integer division: a volume of 300 gives 300 * 100 / 600 = 50.
        val percentValue = value * MAX_PERCENT_VALUE / (view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).max - MIN_PERCENT_VALUE)

        // With startZone 200 and endZone 800, 50 percent gives (200 - 800) * 50 / 100 + 800 = 500,
        // halfway up the glass.
        val currentYCoordinate = (startZone - endZone) * percentValue / MAX_PERCENT_VALUE + endZone

        // A scale of -1 rounds to the nearest ten, halves up: 255 becomes 260 and 254 becomes 250.
        var stringNumberValue = BigDecimal(value.toString()).setScale(-1, RoundingMode.HALF_UP)
                .toBigInteger().toString()

        if (unitsOfMeasure != 0)
            // The ounce figure comes from the already rounded millilitre value and is cut down to
            // an Int.
            stringNumberValue = (stringNumberValue.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt().toString()

        view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).progress = value
        view!!.findViewById<TextView>(R.id.mlValueTextView).text = stringNumberValue

        // The label is kept 20px above the liquid line; both moves are measured from the wave
        // view's current y.
        AdditiveAnimator
                .animate(view!!.findViewById<TextView>(R.id.mlValueTextView))
                .y(view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - currentYCoordinate) - 20.px)
                .setDuration(ANIMATION_DURATION)
                .start()

        AdditiveAnimator
                .animate(view!!.findViewById<ImageView>(R.id.liquidImageView))
                .y(view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - currentYCoordinate))
                .setDuration(ANIMATION_DURATION)
                .start()
    }

    /**
     * Same mapping as updateLayout, but the label jumps to place at once while only the liquid
     * animates.
     */
    override fun updateBySeekBar(progress: Int) {

        val percentValue = progress * MAX_PERCENT_VALUE / (view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).max - MIN_PERCENT_VALUE)
        val currentYCoordinate = (startZone - endZone) * percentValue / MAX_PERCENT_VALUE + endZone
        var stringNumberValue = BigDecimal(progress.toString()).setScale(-1, RoundingMode.HALF_UP)
                .toBigInteger().toString()

        if (unitsOfMeasure != 0)
            stringNumberValue = (stringNumberValue.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt().toString()

        view!!.findViewById<TextView>(R.id.mlValueTextView).text = stringNumberValue
        view!!.findViewById<TextView>(R.id.mlValueTextView).y = view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - currentYCoordinate) - 20.px

        AdditiveAnimator
                .animate(view!!.findViewById<ImageView>(R.id.liquidImageView))
                .y(view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - currentYCoordinate))
                .setDuration(ANIMATION_DURATION)
                .start()
    }

    /**
     * Inverse of updateBySeekBar: turns the finger's screen y into a progress value, then moves
     * the seek bar, label and liquid.
     */
    override fun updateBySwipe(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {

                // Touches outside the measured glass range are ignored. If startZone is below
                // endZone on screen, the range is empty and no touch matches.
                if ((startZone.toFloat()..endZone.toFloat()).contains(event.rawY)) {
                    val percentValue = (event.rawY - endZone) * MAX_PERCENT_VALUE / (startZone - endZone)
                    val progress = (percentValue * (view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).max - MIN_PERCENT_VALUE) / MAX_PERCENT_VALUE + MIN_PERCENT_VALUE).toInt()

                    view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).progress = progress

                    var stringNumberValue = BigDecimal(progress.toString()).setScale(-1, RoundingMode.HALF_UP)
                            .toBigInteger().toString()

                    if (unitsOfMeasure != 0)
                        stringNumberValue = (stringNumberValue.toInt() * Constants.ML_TO_OZ_COEFFICIENT).toInt().toString()

                    view!!.findViewById<TextView>(R.id.mlValueTextView).text = stringNumberValue
                    // Here the label and liquid follow the raw finger y instead of a y recomputed
                    // from the rounded progress.
                    view!!.findViewById<TextView>(R.id.mlValueTextView).y = view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - event.rawY) - 20.px

                    AdditiveAnimator
                            .animate(view!!.findViewById<ImageView>(R.id.liquidImageView))
                            .y(view!!.findViewById<View>(R.id.backgroundWaveView).y - (endZone - event.rawY))
                            .setDuration(ANIMATION_DURATION)
                            .start()
                }
            }
        }

    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just this
     * fragment.
     */
    override fun close() {
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun back() {
        activity?.onBackPressed()
    }

    /**
     * Emits on each global layout pass of the root view, which is when the screen positions read
     * by updateLayout become valid.
     */
    override fun globalLayout(): Observable<Any> = RxView.globalLayouts(view!!.findViewById<RelativeLayout>(R.id.rootView))

    /**
     * Passes on only user-made changes whose value is between 0 and the seek bar maximum.
     */
    override fun seekBarProgressChanged(): Observable<Int> = RxSeekBar.userChanges(view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar))
            .filter { it in 0..view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).max }

    override fun touched(): Observable<MotionEvent> = RxView.touches(view!!.findViewById<RelativeLayout>(R.id.rootView))

    /**
     * The emitted volume is always the millilitre progress rounded to tens, whatever the unit
     * setting: 347 goes through BigDecimal at scale -1 to 350.
     */
    override fun saveButtonClicked(): Observable<Int> = RxView.clicks(view!!.findViewById<ImageButton>(R.id.saveButton))
            .map {
                val progress = view!!.findViewById<VerticalSeekBar>(R.id.verticalSeekBar).progress.toString()

                BigDecimal(progress).setScale(-1, RoundingMode.HALF_UP).toInt()
            }

    override fun closeButtonClicked(): Observable<Any> = RxView.clicks(view!!.findViewById<ImageButton>(R.id.closeButton))


    companion object {

        // Builds the fragment for a new entry; the starting volume is the drink's default value.
        fun newInstance(drink: Drink): DrinksDetailFragment {
            val fragment = DrinksDetailFragment()

            val bundle = Bundle()
            bundle.putSerializable("DRINK_KEY", drink)
            fragment.arguments = bundle

            return fragment
        }

        // Builds the fragment to edit an existing daily entry; the starting volume comes from
        // dailyDrink.
        fun newInstance(drink: Drink, dailyDrink: DailyDrink): DrinksDetailFragment {
            val fragment = DrinksDetailFragment()

            val bundle = Bundle()
            bundle.putSerializable("DRINK_KEY", drink)
            bundle.putSerializable("DAILY_DRINK_KEY", dailyDrink)
            fragment.arguments = bundle

            return fragment
        }
    }
}
