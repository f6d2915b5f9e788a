/*
 * Splash screen that waits two seconds, then opens either the main screen or the intro depending
 * on a stored first-launch flag, and closes itself. A Handler delays the runnable, and onDestroy
 * cancels it.
 */
package com.ralvodor.waterreminder.screen.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.helper.PreferenceHelper

class SplashActivity : AppCompatActivity() {

    private val DELAY_MILLIS: Long = 2000
    private var delayHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = resources.displayMetrics

        println(dm)

        delayHandler = Handler()
        delayHandler!!.postDelayed(runnable, DELAY_MILLIS)

    }

    /**
     * The isFinishing check skips navigation if the activity is already closing; a missing flag
     * counts as false, so a first launch goes to the intro.
     */
    private val runnable = Runnable {
        if (!isFinishing) {
            val activity: Intent
            if (PreferenceHelper.defaultPrefs(this).getBoolean("first_app_launch", false)) {
                activity = Intent(applicationContext, MainActivity::class.java)
                startActivity(activity)
            } else {
                activity = Intent(applicationContext, IntroActivity::class.java)
                startActivity(activity)
            }
            finish()
        }
    }


    /**
     * Removing the pending callback stops a destroyed activity from starting another screen.
     */
    override fun onDestroy() {
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(runnable)
        }
        super.onDestroy()
    }
}
