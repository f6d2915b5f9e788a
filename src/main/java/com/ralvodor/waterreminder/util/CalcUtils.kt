/*
 * Water-intake math: a daily amount from weight, gender and training, and a fluid-ounce
 * conversion, both rounded to the nearest 10.
 */
package com.ralvodor.waterreminder.util

import com.ralvodor.waterreminder.helper.Constants
import java.math.BigDecimal
import java.math.RoundingMode

class CalcUtils {

    companion object {
        /**
         * Weight is divided by 2.2, multiplied by 33, then the training extra is added and the sum
         * is rounded half-up to tens; a gender other than 0 subtracts 400 before rounding.
         * Example: weight 80 with no training gives 1200, or 800 for the other gender.
         */
        fun calcWaterConsumption(gender: Int, weight: Int, training: Boolean): Int {
            return if (gender == 0) {
                BigDecimal((weight / 2.2 * 33 + trainingAddition(training, weight)).toString()).setScale(-1, RoundingMode.HALF_UP).toInt()
            } else {
                BigDecimal(weight / 2.2 * 33 + trainingAddition(training, weight) - 400).setScale(-1, RoundingMode.HALF_UP).toInt()
            }
        }


        private fun trainingAddition(training: Boolean, weight: Int): Double {
            return if (training)
                weight / 2.2 * Constants.TRAINING_COEFFICIENT
            else
                0.0
        }

        /**
         * Fluid ounces to millilitres, rounded to the nearest 10: 68 oz gives 2011.00, so 2010.
         */
        fun ozToMl(oz: Int): Int =
            BigDecimal(oz).divide(BigDecimal(Constants.ML_TO_OZ_COEFFICIENT.toString()), 2, RoundingMode.CEILING)
                .setScale(-1, RoundingMode.HALF_UP).toInt()

    }
}
