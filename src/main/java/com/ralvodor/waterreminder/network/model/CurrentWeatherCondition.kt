/*
 * Gson model for the weather condition, read from the JSON field "text".
 */
package com.ralvodor.waterreminder.network.model

import com.google.gson.annotations.SerializedName

data class CurrentWeatherCondition(
        @SerializedName("text")
        val condition: String
)
