/*
 * Builds the WeatherApi for dependency injection by asking the module to make it from an
 * OkHttpClient taken from the injected provider; create wraps the same two inputs in a new
 * factory.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.network.WeatherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWeatherApiFactory implements Factory<WeatherApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideWeatherApiFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WeatherApi get() {
    // Each get call takes a client from the provider and calls the module again, and a null result
    // throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideWeatherApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherApi> create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideWeatherApiFactory(module, okHttpClientProvider);
  }
}
