/*
 * Supplies the default OkHttpClient. get resolves an OkHttpClientFactory with the request, cookie
 * and request-tracking interceptors and passes them to
 * CoreNetworkModule.Companion.provideDefaultOkHttpClient. Compared with the ads client factory,
 * its inputs also include the ApiRequestInterceptor and the NetworkRequestTrackingInterceptor.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;
  private final Provider<CookieInterceptor> cookieInterceptorProvider;
  /**
   * Provider of the request-tracking interceptor. Its value is passed last, matching the module
   * signature.
   */
  private final Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider;

  public CoreNetworkModule_Companion_ProvideDefaultOkHttpClientFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.networkRequestTrackingInterceptorProvider = networkRequestTrackingInterceptorProvider;
  }

  /**
   * Resolves all four providers on every call and delegates. This class caches nothing, so whether
   * one client is shared depends on the component.
   */
  @Override
  public OkHttpClient get() {
    return provideDefaultOkHttpClient(okHttpClientFactoryProvider.get(), apiRequestInterceptorProvider.get(), cookieInterceptorProvider.get(), networkRequestTrackingInterceptorProvider.get());
  }

  /**
   * Always returns a new factory holding the given providers; none of them is called until get.
   */
  public static CoreNetworkModule_Companion_ProvideDefaultOkHttpClientFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider) {
    return new CoreNetworkModule_Companion_ProvideDefaultOkHttpClientFactory(okHttpClientFactoryProvider, apiRequestInterceptorProvider, cookieInterceptorProvider, networkRequestTrackingInterceptorProvider);
  }

  /**
   * Static path for callers that already hold the four dependencies.
   */
  public static OkHttpClient provideDefaultOkHttpClient(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so
    // injection never receives null.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideDefaultOkHttpClient(okHttpClientFactory, apiRequestInterceptor, cookieInterceptor, networkRequestTrackingInterceptor));
  }
}
