/*
 * Replays the launch path from SplashActivity and saves a PNG of each screen it reaches. After
 * every screen it lets 3 seconds of main-looper time pass and follows the intent that screen
 * started to a newly built activity. It stops when no intent was started. Shots are numbered in
 * the order the screens appear.
 */
package com.ralvodor.waterreminder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ralvodor.waterreminder.screen.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the launcher does and saves a picture of each screen it opens to
 * target/screens/. Run it with `mvn -B test -Dtest=StartApp`; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        var activity: Activity = Robolectric.setupActivity(SplashActivity::class.java)
        save(activity, "1-splash")
        var shot = 2
        while (true) {
            // Advancing the looper clock lets delayed starts fire before the check below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The next activity is built from the class named in the intent and is given that
            // intent.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className)
                .asSubclass(Activity::class.java), next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            save(activity, "${shot++}-${activity.javaClass.simpleName}")
        }
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Width and height are raised to at least 1, because Bitmap.createBitmap rejects a zero
        // size.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screens/$name.png")
    }
}
