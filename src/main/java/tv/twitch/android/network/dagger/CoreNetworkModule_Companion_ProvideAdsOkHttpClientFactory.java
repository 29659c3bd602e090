package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.CookieInterceptor;

public final class CoreNetworkModule_Companion_ProvideAdsOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The ads client is built only from the client factory and the cookie interceptor. Checking for
   * null turns a null result from the module into an immediate NullPointerException instead of a
   * later failure.
   */
  public static OkHttpClient provideAdsOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      CookieInterceptor cookieInterceptor) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideAdsOkHttpClient(okHttpClientFactory, cookieInterceptor));
  }
}
