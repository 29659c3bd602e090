/*
 * Supplies the Usher Retrofit. get resolves an OkHttpClientFactory, the ApiRequestInterceptor, a
 * String, a GlobalNetworkErrorEvent subject and Gson, and passes them in that order to
 * CoreNetworkModule.Companion.provideUsherRetrofit. It builds from the factory rather than a ready
 * client, and unlike the Kraken factory it adds the request interceptor.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;

public final class CoreNetworkModule_Companion_ProvideUsherRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;
  /**
   * A plain String dependency with a generic name; its value reaches the module as the parameter
   * named string.
   */
  private final Provider<String> stringProvider;
  private final Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider;
  private final Provider<Gson> gsonProvider;

  public CoreNetworkModule_Companion_ProvideUsherRetrofitFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<String> stringProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
    this.stringProvider = stringProvider;
    this.publishSubjectProvider = publishSubjectProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every call resolves the five providers in order and delegates. No Retrofit is cached here, so
   * reuse depends on the component.
   */
  @Override
  public Retrofit get() {
    return provideUsherRetrofit(okHttpClientFactoryProvider.get(), apiRequestInterceptorProvider.get(), stringProvider.get(), publishSubjectProvider.get(), gsonProvider.get());
  }

  /**
   * Returns a new factory holding the given providers.
   */
  public static CoreNetworkModule_Companion_ProvideUsherRetrofitFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider, Provider<String> stringProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider) {
    return new CoreNetworkModule_Companion_ProvideUsherRetrofitFactory(okHttpClientFactoryProvider, apiRequestInterceptorProvider, stringProvider, publishSubjectProvider, gsonProvider);
  }

  /**
   * Static path for callers with ready dependencies; a null module result makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static Retrofit provideUsherRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor, String string,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideUsherRetrofit(okHttpClientFactory, apiRequestInterceptor, string, publishSubject, gson));
  }
}
