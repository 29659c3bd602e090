package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The default client adds request, cookie and request-tracking interceptors on top of the shared
   * client factory.
   */
  public static OkHttpClient provideDefaultOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor) {
    // The result is null-checked so that a null is never injected.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideDefaultOkHttpClient(okHttpClientFactory, apiRequestInterceptor, cookieInterceptor, networkRequestTrackingInterceptor));
  }
}
