/*
 * Dagger factory for the ads OkHttpClient. get reads an OkHttpClientFactory and a
 * CookieInterceptor from their providers and hands both to
 * CoreNetworkModule.Companion.provideAdsOkHttpClient.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.CookieInterceptor;

public final class CoreNetworkModule_Companion_ProvideAdsOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<CookieInterceptor> cookieInterceptorProvider;

  public CoreNetworkModule_Companion_ProvideAdsOkHttpClientFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<CookieInterceptor> cookieInterceptorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
  }

  /**
   * Both providers are read again on every call and nothing is cached here, so whether callers
   * share one client depends on how the component wraps this factory.
   */
  @Override
  public OkHttpClient get() {
    return provideAdsOkHttpClient(okHttpClientFactoryProvider.get(), cookieInterceptorProvider.get());
  }

  public static CoreNetworkModule_Companion_ProvideAdsOkHttpClientFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<CookieInterceptor> cookieInterceptorProvider) {
    return new CoreNetworkModule_Companion_ProvideAdsOkHttpClientFactory(okHttpClientFactoryProvider, cookieInterceptorProvider);
  }

  /**
   * Static entry point that lets component code build the client without a factory instance;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static OkHttpClient provideAdsOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      CookieInterceptor cookieInterceptor) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideAdsOkHttpClient(okHttpClientFactory, cookieInterceptor));
  }
}
