package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.twitch.android.feature.prime.linking.api.PrimeLinkingNetworkInterceptorFactory;
import tv.twitch.android.network.OkHttpClientFactory;

public final class PrimeLinkingProgressFragmentModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module builds the client from the shared client factory plus the prime linking interceptor
   * factory.
   */
  public static OkHttpClient provideOkHttpClient(PrimeLinkingProgressFragmentModule instance,
      OkHttpClientFactory okHttpClientFactory,
      PrimeLinkingNetworkInterceptorFactory primeLinkingNetworkInterceptorFactory) {
    // A null client throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(okHttpClientFactory, primeLinkingNetworkInterceptorFactory));
  }
}
