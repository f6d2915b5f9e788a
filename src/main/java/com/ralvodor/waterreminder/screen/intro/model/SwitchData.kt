/*
 * Same fields as SimpleData, but type defaults to 1.
 */
package com.ralvodor.waterreminder.screen.intro.model

data class SwitchData(val image: Int,
                      val title: String,
                      val choice: Int,
                      val type: Int = 1)
