/*
 * Gathers compile-time values shared across the app: string identifiers, water amount limits and
 * step sizes in both millilitres and ounces, a millilitre-to-ounce factor, and small integer codes
 * for history ranges and award kinds. Because they are const, each value is inlined where it is
 * used, so changing one needs its users recompiled.
 */
package com.ralvodor.waterreminder.helper

object Constants {
    const val FIRST_TIME_APP_WAS_LAUNCHED = "first_time_app_launch"
    const val APP_WAS_LAUNCHED = "first_app_launch"
    const val TRAINING = "training"
    const val WEIGHT = "weight"
    const val GENDER = "gender"
    const val UNITS_OF_MEASURE = "units_of_measure"
    const val UNITS_OF_TEMPERATURE = "units_of_temperature"
    const val TEMPERATURE_IN_C = "temperature_in_c"
    const val TEMPERATURE_IN_F = "temperature_in_f"
    const val LOCATION_LATITUDE = "LOCATION_LATITUDE"
    const val LOCATION_LONGITUDE = "LOCATION_LONGITUDE"
    const val WAKE_UP_TIME = "wake_up_time"
    const val SLEEP_TIME = "sleep_time"
    const val ALARM_INTERVAL = "alarm_interval"
    const val ALARM_ON = "alarm_on"
    const val WEATHER = "weather"
    const val TEMPERATURE_IMAGE = "temperature_image"
    const val TRAINING_COEFFICIENT = 4.96
    /**
     * Millilitres times this factor give ounces, e.g. 1000 ml × 0.033814 ≈ 33.8 oz.
     */
    const val ML_TO_OZ_COEFFICIENT = 0.033814
    /**
     * The millilitre and ounce limits roughly match: 7560 ml × 0.033814 ≈ 255.6, rounded to 256
     * oz.
     */
    const val MAX_WATER_CONSUMPTION_ML = 7560
    const val MAX_WATER_CONSUMPTION_OZ = 256
    /**
     * Likewise 100 ml × 0.033814 ≈ 3.38, which gives the 3 oz minimum.
     */
    const val MIN_WATER_CONSUMPTION_ML = 100
    const val MIN_WATER_CONSUMPTION_OZ = 3
    const val STEP_WATER_CONSUMPTION_ML = 10
    const val STEP_WATER_CONSUMPTION_OZ = 1
    const val DAILY_DRINK_KEY = "DAILY_DRINK_KEY"
    const val DRINK_KEY = "DRINK_KEY"
    const val RECOMMENDED_VALUE = "recommended_value"
    const val CURRENT_WATER_CONSUMPTION_VALUE = "current_water_consumption_value"
    const val DAILY_WATER_RATE = "daily_water_rate"
    const val DRAWABLE = "drawable"
    const val SOUND_RESOURCE_ID = "sound_resource_id"
    const val REMIND_ADD_EDIT_TIME = "remind_add_edit_time"
    const val PREMIUM_USER = "premium_user"
    const val AWARD_TYPE = "award_type"
    /**
     * The week and month codes must stay distinct from each other.
     */
    const val HISTORY_WEEK = 1
    const val HISTORY_MONTH = 2
    /**
     * Award codes run from 0 to 5 without gaps, one code per award type.
     */
    const val AWARD_FIRST_GLASS = 0
    const val AWARD_FIRST_DAY = 1
    const val AWARD_ONE_WEEK = 2
    const val AWARD_THIRTY_DAYS = 3
    const val AWARD_ONE_HUNDRED = 4
    const val AWARD_ONE_YEAR = 5
    const val FIRST_GLASS_IN_APP = "first_glass_in_app"
    const val FIRST_DAY_IN_APP = "fist_day_in_app"
    const val ONE_WEEK_IN_APP = "one_week_in_app"
    const val THIRTY_DAYS_IN_APP = "thirty_days_in_app"
    const val HUNDRED_DAYS_IN_APP = "hundred_days_in_app"
    const val ONE_YEAR_IN_APP = "one_year_in_app"
    const val UPGRADE_ITEM = "com.ralvodor.waterreminder.proversion"
}
