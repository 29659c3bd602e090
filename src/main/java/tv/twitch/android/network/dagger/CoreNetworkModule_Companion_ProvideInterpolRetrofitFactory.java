/*
 * Supplies the Interpol Retrofit. get resolves nine dependencies and hands them to
 * CoreNetworkModule.Companion.provideInterpolRetrofit, which builds the instance: an
 * OkHttpClientFactory, the ApiRequest, AppSessionId, Cookie and NetworkRequestTracking
 * interceptors, a GlobalNetworkErrorEvent subject, Gson, IBuildConfig and the
 * NorvoMexForwardingInterceptor. It shares the interceptor set of the client-integrity factory and
 * adds the error subject and build config.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.graphql.AppSessionIdInterceptor;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideInterpolRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;
  private final Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider;
  private final Provider<CookieInterceptor> cookieInterceptorProvider;
  private final Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider;
  /**
   * Subject of GlobalNetworkErrorEvent values, passed to the module, which decides how it is used.
   */
  private final Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Build config, passed after Gson. Together with the error subject, it is what this factory
   * needs beyond the client-integrity Retrofit's inputs.
   */
  private final Provider<IBuildConfig> buildConfigProvider;
  /**
   * Provider of the forwarding interceptor, resolved last in get.
   */
  private final Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider;

  /**
   * Stores each provider without calling it. The nine parameters follow the same order as get's
   * arguments and the static method's parameters.
   */
  public CoreNetworkModule_Companion_ProvideInterpolRetrofitFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider, Provider<IBuildConfig> buildConfigProvider, Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.appSessionIdInterceptorProvider = appSessionIdInterceptorProvider;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.networkRequestTrackingInterceptorProvider = networkRequestTrackingInterceptorProvider;
    this.publishSubjectProvider = publishSubjectProvider;
    this.gsonProvider = gsonProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.norvoMexForwardingInterceptorProvider = norvoMexForwardingInterceptorProvider;
  }

  /**
   * Every call resolves all nine providers in order and delegates, so each dependency may be
   * constructed anew unless the component scopes it; this class holds no Retrofit.
   */
  @Override
  public Retrofit get() {
    return provideInterpolRetrofit(okHttpClientFactoryProvider.get(), apiRequestInterceptorProvider.get(), appSessionIdInterceptorProvider.get(), cookieInterceptorProvider.get(), networkRequestTrackingInterceptorProvider.get(), publishSubjectProvider.get(), gsonProvider.get(), buildConfigProvider.get(), norvoMexForwardingInterceptorProvider.get());
  }

  /**
   * Returns a new factory around the given providers.
   */
  public static CoreNetworkModule_Companion_ProvideInterpolRetrofitFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<AppSessionIdInterceptor> appSessionIdInterceptorProvider, Provider<CookieInterceptor> cookieInterceptorProvider, Provider<NetworkRequestTrackingInterceptor> networkRequestTrackingInterceptorProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider, Provider<IBuildConfig> buildConfigProvider, Provider<NorvoMexForwardingInterceptor> norvoMexForwardingInterceptorProvider) {
    return new CoreNetworkModule_Companion_ProvideInterpolRetrofitFactory(okHttpClientFactoryProvider, apiRequestInterceptorProvider, appSessionIdInterceptorProvider, cookieInterceptorProvider, networkRequestTrackingInterceptorProvider, publishSubjectProvider, gsonProvider, buildConfigProvider, norvoMexForwardingInterceptorProvider);
  }

  /**
   * Static path for callers with ready dependencies; the argument order must mirror the module
   * method.
   */
  public static Retrofit provideInterpolRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson, IBuildConfig buildConfig,
      NorvoMexForwardingInterceptor norvoMexForwardingInterceptor) {
    // A null module result makes checkNotNullFromProvides throw NullPointerException rather than
    // inject null.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideInterpolRetrofit(okHttpClientFactory, apiRequestInterceptor, appSessionIdInterceptor, cookieInterceptor, networkRequestTrackingInterceptor, publishSubject, gson, buildConfig, norvoMexForwardingInterceptor));
  }
}
