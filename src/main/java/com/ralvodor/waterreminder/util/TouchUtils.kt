package com.ralvodor.waterreminder.util

class TouchUtils {

    companion object {

        const val LEFT = 2
        const val RIGHT = 4

        /**
         * Gets the direction of a swipe
         */
        fun getDirection(x1: Float, y1: Float, x2: Float, y2: Float): Int {
            // Angle of the swipe in degrees, counter-clockwise from the positive X axis
            val angle = Math.toDegrees(Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()))
            // y is flipped so up is positive. Left is 135° to 180° or -135° to -180° (atan2 gives
            // -180° to 180°), right is -45° to 45°, and anything else gives 0.
            return when {
                angle >= 135 || angle  < -135 -> LEFT
                angle > -45 && angle <= 45 -> RIGHT
                else -> 0
            }
        }
    }

}
