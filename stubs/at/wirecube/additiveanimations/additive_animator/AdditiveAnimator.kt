// Stand-in for the additive animations library's AdditiveAnimator: animate(view).y(value)
// .setDuration(ms).start() moves the view to that y over that time, through ViewPropertyAnimator.
package at.wirecube.additiveanimations.additive_animator

import android.view.View

class AdditiveAnimator private constructor(private val view: View) {

    private var targetY = view.y
    private var duration = 300L

    fun y(value: Float) = apply { targetY = value }

    fun setDuration(duration: Long) = apply { this.duration = duration }

    fun start() = view.animate().y(targetY).setDuration(duration).start()

    companion object {
        @JvmStatic
        fun animate(view: View) = AdditiveAnimator(view)
    }
}
