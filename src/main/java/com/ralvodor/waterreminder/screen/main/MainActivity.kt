/*
 * Runs the app's main screen. Dagger injects the activity before it is created, the bottom
 * navigation drives switchFragment, and navPosition survives recreation through the saved-state
 * bundle. After creation the activity checks the location permission, saves the newest last known
 * fix to preferences and posts a LocationEvent on the Bus; a granted permission request runs that
 * again. Fragments reach billing through public methods that wrap one BillingProcessor, which is
 * created in onCreate and released in onDestroy. A purchase of the upgrade item sets the premium
 * flag and posts a PurchaseEvent.
 */
package com.ralvodor.waterreminder.screen.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.eightbitlab.rxbus.Bus
import com.ralvodor.waterreminder.R
import com.ralvodor.waterreminder.extension.active
import com.ralvodor.waterreminder.extension.applyBottomNavFont
import com.ralvodor.waterreminder.extension.disableShiftMode
import com.ralvodor.waterreminder.extension.findFragment
import com.ralvodor.waterreminder.extension.inTransaction
import com.ralvodor.waterreminder.helper.BottomNavigationPosition
import com.ralvodor.waterreminder.helper.Constants
import com.ralvodor.waterreminder.helper.findNavigationPositionById
import com.ralvodor.waterreminder.helper.getTag
import com.ralvodor.waterreminder.rx.model.LocationEvent
import com.ralvodor.waterreminder.rx.model.PurchaseEvent

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_layout.*

import com.ralvodor.waterreminder.helper.PreferenceHelper
import com.ralvodor.waterreminder.helper.set

/**
 * Hosts the four tabs in `container` and the drinks dialogs in `drink_container`, and holds the
 * billing and the device location for its fragments.
 */
class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, BillingProcessor.IBillingHandler {

    /**
     * KEY_POSITION stores navPosition.id in the saved-state bundle. LOCATION_REQUEST_CODE lets
     * onRequestPermissionsResult match the answer to the request made in loadLocation.
     */
    companion object {
        private const val KEY_POSITION = "keyPosition"
        private const val LOCATION_REQUEST_CODE = 1
    }

    /**
     * Set by AndroidInjection.inject in onCreate through MainActivity_MembersInjector, and
     * returned by supportFragmentInjector so that fragments can inject themselves from this
     * activity.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Starts at HOME. It is replaced from the saved bundle on recreation and on every navigation
     * selection, and its id is what onSaveInstanceState stores.
     */
    private var navPosition: BottomNavigationPosition = BottomNavigationPosition.HOME
    private lateinit var prefs: SharedPreferences
    private lateinit var billingProcessor: BillingProcessor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injector field is set before super restores any
        // fragments that ask this activity for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_layout)
        prefs = PreferenceHelper.defaultPrefs(this)
        // The activity is its own billing handler. The processor must be released in onDestroy.
        billingProcessor = BillingProcessor(this, null, this)
        savedInstanceState?.let {
            // If the bundle has no saved position, getInt falls back to HOME.id, so the screen
            // opens on the home tab.
            navPosition = findNavigationPositionById(it.getInt(KEY_POSITION, BottomNavigationPosition.HOME.id))
        }
        setupBottomNavigation()
        // Only on first creation. After recreation the FragmentManager has already restored the
        // shown tab's fragment, so no new transaction is made.
        if (savedInstanceState == null) switchFragment(navPosition)
    }

    /**
     * Runs after onStart has created the Home view, so HomeFragment is listening for LocationEvent.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadLocation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the position is in the same bundle the framework saves.
        outState.putInt(KEY_POSITION, navPosition.id)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult returns true when the result belongs to the billing flow. Any other
        // result goes to super, which passes it on to fragments.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        billingProcessor.release()
        super.onDestroy()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    private fun setupBottomNavigation() {
        bottomNavigationView.disableShiftMode()
        bottomNavigationView.applyBottomNavFont()
        // Highlights navPosition's item, so a restored tab matches the fragment that the
        // FragmentManager brought back.
        bottomNavigationView.active(navPosition.position)
        // Returning switchFragment's true lets the view mark the tapped item as selected.
        // openReminders and openSettings also reach this listener by setting selectedItemId.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            navPosition = findNavigationPositionById(item.itemId)
            switchFragment(navPosition)
        }
    }

    /**
     * Drops the screens opened inside the current tab, then shows the tab's fragment.
     */
    private fun switchFragment(navPosition: BottomNavigationPosition): Boolean {
        // Pops every back-stack entry synchronously, such as drink screens added to
        // drink_container, before the tab's fragment is placed.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = supportFragmentManager.findFragment(navPosition)
        // Only a fragment that is not yet added is put into container, under the tab's tag. An
        // added one is left as it is.
        if (!fragment.isAdded) {
            supportFragmentManager.inTransaction { replace(R.id.container, fragment, navPosition.getTag()) }
        }
        return true
    }

    fun openReminders() {
        // Setting selectedItemId runs the item listener, so navPosition and the fragment change
        // exactly as they would after a tap.
        bottomNavigationView.selectedItemId = R.id.action_remind
    }

    fun openSettings() {
        bottomNavigationView.selectedItemId = R.id.action_settings
    }

    /**
     * Stores the newest last known location as strings and tells Home to load the weather for it.
     */
    private fun loadLocation() {
        // The permission is requested only when neither fine nor coarse is granted. The request
        // returns at once, and the answer arrives in onRequestPermissionsResult, which calls this
        // method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_REQUEST_CODE)
            return
        }
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reads only enabled providers, drops those with no last fix, and keeps the fix with the
        // latest time. For example, a GPS fix at time 1000 and a network fix at 2000 yield the
        // network fix. With no fix, nothing is saved and no event is sent.
        val location = locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        location?.let {
            // Latitude and longitude are stored as strings, so readers must parse them back into
            // numbers.
            prefs[Constants.LOCATION_LATITUDE] = it.latitude.toString()
            prefs[Constants.LOCATION_LONGITUDE] = it.longitude.toString()
            // The event carries no data. Subscribers read the coordinates from the preferences
            // just written.
            Bus.send(LocationEvent())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant of either fine or coarse location is enough to retry. A denial ends the flow
        // without a location.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            loadLocation()
        }
    }

    /**
     * Null when billing has no listing for the upgrade.
     */
    fun loadBillingItems(): SkuDetails? = billingProcessor.getPurchaseListingDetails(Constants.UPGRADE_ITEM)

    fun purchase() {
        // The outcome comes back through onActivityResult and handleActivityResult, and then to
        // onProductPurchased.
        billingProcessor.purchase(this, Constants.UPGRADE_ITEM)
    }

    fun loadRestoreList(): List<String>? {
        // Refreshes the processor's owned purchases from the store before listOwnedProducts reads
        // them.
        billingProcessor.loadOwnedPurchasesFromGoogle()
        return billingProcessor.listOwnedProducts()
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Only the upgrade item counts. The premium flag is written before PurchaseEvent is sent,
        // so listeners that re-read preferences see it. Other product ids are ignored.
        if (productId == Constants.UPGRADE_ITEM) {
            prefs[Constants.PREMIUM_USER] = true
            Bus.send(PurchaseEvent())
        }
    }

    override fun onPurchaseHistoryRestored() {
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }

    override fun onBillingInitialized() {
    }
}
