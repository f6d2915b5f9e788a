package com.ralvodor.waterreminder.rx.model

// Times and intervals are in milliseconds
data class SettingsInfo(
        var unitsOfMeasure: Int = 0,
        var gender: Int = 0,
        var weight: Int = 176,
        var training: Boolean = true,
        var wakeUpTime: Long = 25200000L,
        var sleepTime: Long = 82800000L,
        var alarmOn: Boolean = true,
        var alarmInterval: Long = 7200000L,
        var unitsOfTemperature: Int = 0,
        var weather: String = "Clear",
        var temperatureInC: Float = 0f,
        var temperatureInF: Float = 0f
)
