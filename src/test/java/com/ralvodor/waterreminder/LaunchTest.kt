/*
 * Checks where SplashActivity goes next. Before any launch has been recorded it opens
 * IntroActivity, and after first_app_launch is set it opens MainActivity. Nothing is started
 * before the splash delay ends.
 */
package com.ralvodor.waterreminder

import android.os.Looper
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() = runSynchronously()

    private fun launch(): SplashActivity {
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        // At 1900 ms no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)
        // By 2100 ms the next activity has started, so the delay lies between 1.9 and 2.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return splash
    }

    @Test
    fun firstLaunchOpensIntroAfterTwoSeconds() {
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun laterLaunchOpensMain() {
        // true marks onboarding as done, so the splash routes to main.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("first_app_launch", true).commit()
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
