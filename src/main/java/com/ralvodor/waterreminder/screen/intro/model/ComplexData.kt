/*
 * Data holder for an intro item with an image, two titles and two times.
 */
package com.ralvodor.waterreminder.screen.intro.model

data class ComplexData(val image: Int,
                       val firstTitle: String,
                       val secondTitle: String,
                       val firstTime: String,
                       val secondTime: String,
                       val type: Int = 2)
