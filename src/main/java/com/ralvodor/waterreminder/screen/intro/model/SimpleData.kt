/*
 * Data holder for an image, title and choice; type defaults to 0.
 */
package com.ralvodor.waterreminder.screen.intro.model

data class SimpleData(val image: Int,
                      val title: String,
                      val choice: Int,
                      val type: Int = 0)
