/*
 * Supplies the Retrofit instance for client-integrity calls. get reads seven dependencies and
 * passes them in that order to CoreNetworkModule.Companion.provideClientIntegrityRetrofit, which
 * builds the Retrofit: an OkHttpClientFactory, the ApiRequest, AppSessionId, Cookie and
 * NetworkRequestTracking interceptors, a Gson and the NorvoMexForwardingInterceptor. Unlike the
 * Interpol factory, it takes no GlobalNetworkErrorEvent subject and no IBuildConfig. This class
 * holds no state beyond the providers and builds nothing itself.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.graphql.AppSessionIdInterceptor;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideClientIntegrityRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;
  private final Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider;
  private final Provider<CookieInterceptor> cookieInterceptorProvider;
  private final Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider;
  /**
   * Gson comes before the NorvoMexForwardingInterceptor in every parameter list here, so a new
   * dependency must be placed the same way in the constructor, create, get and the static method.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider;

  public CoreNetworkModule_Companion_ProvideClientIntegrityRetrofitFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider, Provider<Gson> gsonProvider, Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.appSessionIdInterceptorProvider = appSessionIdInterceptorProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.networkRequestTrackingInterceptorProvider = networkRequestTrackingInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.norvoMexForwardingInterceptorProvider = norvoMexForwardingInterceptorProvider;
  }

  /**
   * Each call resolves all seven providers in parameter order and delegates. No Retrofit is cached
   * in this class, so reuse depends on the component's scoping.
   */
  @Override
  public Retrofit get() {
    return provideClientIntegrityRetrofit(okHttpClientFactoryProvider.get(), apiRequestInterceptorProvider.get(), appSessionIdInterceptorProvider.get(), cookieInterceptorProvider.get(), networkRequestTrackingInterceptorProvider.get(), gsonProvider.get(), norvoMexForwardingInterceptorProvider.get());
  }

  /**
   * Returns a new factory each time; it stores the providers without invoking them.
   */
  public static CoreNetworkModule_Companion_ProvideClientIntegrityRetrofitFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider, Provider<Gson> gsonProvider, Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider) {
    return new CoreNetworkModule_Companion_ProvideClientIntegrityRetrofitFactory(okHttpClientFactoryProvider, apiRequestInterceptorProvider, appSessionIdInterceptorProvider, cookieInterceptorProvider, networkRequestTrackingInterceptorProvider, gsonProvider, norvoMexForwardingInterceptorProvider);
  }

  /**
   * Lets component code build the Retrofit directly from ready dependencies, bypassing the
   * providers; the argument order must mirror the module method's signature.
   */
  public static Retrofit provideClientIntegrityRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor, Gson gson,
      NorvoMexForwardingInterceptor norvoMexForwardingInterceptor) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException rather than
    // inject null.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideClientIntegrityRetrofit(okHttpClientFactory, apiRequestInterceptor, appSessionIdInterceptor, cookieInterceptor, networkRequestTrackingInterceptor, gson, norvoMexForwardingInterceptor));
  }
}
