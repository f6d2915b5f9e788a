/*
 * Gson root of the weather response, wrapping its "current" object.
 */
package com.ralvodor.waterreminder.network.model

import com.google.gson.annotations.SerializedName

data class Weather(
        @SerializedName("current")
        val currentWeatherData: CurrentWeatherData
)
