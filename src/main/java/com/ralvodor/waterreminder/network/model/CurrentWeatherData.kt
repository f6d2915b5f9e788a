/*
 * Gson model of current readings: Celsius and Fahrenheit temperatures plus the nested condition,
 * mapped from temp_c, temp_f and condition.
 */
package com.ralvodor.waterreminder.network.model

import com.google.gson.annotations.SerializedName

data class CurrentWeatherData(
        @SerializedName("temp_c")
        val temperatureInCelsius: Float,

        @SerializedName("temp_f")
        val temperatureInFahrenheit: Float,

        @SerializedName("condition")
        val weatherCondition: CurrentWeatherCondition
)
