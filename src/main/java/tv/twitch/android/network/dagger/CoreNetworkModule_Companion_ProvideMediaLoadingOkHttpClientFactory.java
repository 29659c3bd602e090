/*
 * Supplies the media-loading OkHttpClient by passing an OkHttpClientFactory to
 * CoreNetworkModule.Companion.provideMediaLoadingOkHttpClient. This factory passes in no
 * interceptors, only the OkHttpClientFactory.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;

public final class CoreNetworkModule_Companion_ProvideMediaLoadingOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public CoreNetworkModule_Companion_ProvideMediaLoadingOkHttpClientFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  /**
   * Resolves the OkHttpClientFactory on each call and delegates; nothing is cached here.
   */
  @Override
  public OkHttpClient get() {
    return provideMediaLoadingOkHttpClient(okHttpClientFactoryProvider.get());
  }

  /**
   * Returns a new factory around the given provider.
   */
  public static CoreNetworkModule_Companion_ProvideMediaLoadingOkHttpClientFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new CoreNetworkModule_Companion_ProvideMediaLoadingOkHttpClientFactory(okHttpClientFactoryProvider);
  }

  /**
   * A null result from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static OkHttpClient provideMediaLoadingOkHttpClient(
      OkHttpClientFactory okHttpClientFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideMediaLoadingOkHttpClient(okHttpClientFactory));
  }
}
