/*
 * Retrofit endpoint that fetches current weather for a location query and emits the raw HTTP
 * response as an Rx stream.
 */
package com.ralvodor.waterreminder.network

import com.ralvodor.waterreminder.network.model.Weather
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {

    @GET("v1/current.json?key=YOUR_API_KEY")
    fun getWeather(@Query("q") coordinates: String): Observable<Response<Weather>>
}
