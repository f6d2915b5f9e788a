/*
 * Builds the weather service client: a logging interceptor is configured and attached to an
 * OkHttpClient, which Retrofit uses to create the WeatherApi with Gson conversion and RxJava 2
 * return types. A connectivity helper over the context is provided alongside.
 */
package com.ralvodor.waterreminder.application.dagger

import android.content.Context

import com.ralvodor.waterreminder.network.WeatherApi
import com.ralvodor.waterreminder.util.ConnectivityInfo

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    /**
     * A getter, so the system property is read each time a WeatherApi is built; when it is unset,
     * the default address is used.
     */
    private val BASE_URL: String get() = System.getProperty("weather.base.url", "http://api.apixu.com/")

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor(
        HttpLoggingInterceptor.Logger.DEFAULT
    )

    @Provides
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // BODY level logs request and response lines, headers and bodies for every call through
        // this client.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @Provides
    fun provideWeatherApi(okHttpClient: OkHttpClient): WeatherApi =
        Retrofit.Builder().baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WeatherApi::class.java)

    @Provides
    fun provideConnectivityInfo(context: Context): ConnectivityInfo =
        ConnectivityInfo(context)
}
