/*
 * Hands out ConnectivityInfo objects. Each get() takes a Context from the provider, passes it to
 * NetworkModule.provideConnectivityInfo and throws if the result is null. Nothing is cached here,
 * so the module method runs on every get().
 */
package com.ralvodor.waterreminder.application.dagger;

import android.content.Context;

import com.ralvodor.waterreminder.util.ConnectivityInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectivityInfoFactory
    implements Factory<ConnectivityInfo> {
  private final NetworkModule module;

  /**
   * Which Context arrives here is set by whoever binds this provider, not by this class.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectivityInfoFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityInfo get() {
    // A null result raises NullPointerException with the fixed message rather than being returned
    // to the caller.
    return Preconditions.checkNotNull(
        module.provideConnectivityInfo(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityInfo> create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectivityInfoFactory(module, contextProvider);
  }
}
