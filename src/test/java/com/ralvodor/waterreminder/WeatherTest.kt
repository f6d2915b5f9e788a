/*
 * Checks the home screen's weather card across three launches of MainActivity. The first launch
 * has a mock server answering one request for the last known GPS location. The second is online
 * with the server shut down, and the third has no active network. On the later launches, the
 * temperature and icon must come from the cached answer, and the °C/°F choice is saved in
 * units_of_temperature. setUp runs first, so the base URL set here replaces the one
 * runSynchronously set.
 */
package com.ralvodor.waterreminder

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvodor.waterreminder.screen.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** Last known location, weather from the server, its cache, the °C/°F switch. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @Before
    fun setUp() = runSynchronously()

    @Test
    fun homeShowsWeatherForLastLocationAndSwitchesUnits() {
        val server = MockWebServer()
        // Only one response is queued, so later launches must use the cache.
        server.enqueue(MockResponse().setBody("""{"current":{"temp_c":21.5,"temp_f":70.7,"condition":{"text":"Sunny"}}}"""))
        System.setProperty("weather.base.url", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putInt("units_of_temperature", 0).commit()
        // The permission and a last known GPS fix give the first request its coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = LocationManager.GPS_PROVIDER
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(gps,
            Location(gps).apply { latitude = 50.45; longitude = 30.52; time = 1 })
        var main = Robolectric.setupActivity(MainActivity::class.java); idle()
        fun shown() = main.findViewById<TextView>(R.id.weatherTemperatureTextView).text.toString()
        fun icon() = shadowOf(main.findViewById<ImageView>(R.id.weatherImageView).drawable).createdFromResId

        // The query carries the fix as latitude,longitude with the comma URL-encoded. takeRequest
        // returns null if nothing arrives within one second.
        assertEquals("/v1/current.json?key=YOUR_API_KEY&q=50.45%2C30.52", server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)?.path)
        server.shutdown()
        assertEquals("21.5 °C ", shown())
        assertEquals(R.drawable.ic_weather_4, icon())
        main.findViewById<View>(R.id.weatherRelativeLayout).performClick(); idle()
        // Choosing Fahrenheit redraws the cached reading in °F and saves 1.
        main.findViewById<View>(R.id.fahrenheitTextView).performClick()
        assertEquals("70.7 °F ", shown())
        assertEquals(1, prefs.getInt("units_of_temperature", -1))

        // The global Rx error handler collects errors during this launch, and none of them may be
        // caused by an IOException from the shut-down server.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        main = Robolectric.setupActivity(MainActivity::class.java); idle() // online, the server gone
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(listOf<Throwable>(), errors.filter { it.cause is IOException })
        assertEquals("70.7 °F ", shown())

        // A null active network makes the device offline. The cached temperature and icon still
        // show, and switching to Celsius uses the cached 21.5.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main = Robolectric.setupActivity(MainActivity::class.java); idle()
        assertEquals("70.7 °F ", shown())
        assertEquals(R.drawable.ic_weather_4, icon())
        main.findViewById<View>(R.id.weatherRelativeLayout).performClick(); idle()
        main.findViewById<View>(R.id.celsiusTextView).performClick()
        assertEquals("21.5 °C ", shown())
        assertEquals(0, prefs.getInt("units_of_temperature", -1))
    }
}
