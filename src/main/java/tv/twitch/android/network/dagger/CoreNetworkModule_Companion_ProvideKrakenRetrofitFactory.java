/*
 * Supplies the Kraken Retrofit from a ready OkHttpClient, an API domain String, a
 * GlobalNetworkErrorEvent subject and Gson, all passed unchanged to
 * CoreNetworkModule.Companion.provideKrakenRetrofit. Unlike the Usher factory, it takes a built
 * client rather than an OkHttpClientFactory.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tv.twitch.android.network.GlobalNetworkErrorEvent;

public final class CoreNetworkModule_Companion_ProvideKrakenRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Provider of the domain String; get passes its value as apiDomain without checking or altering
   * it.
   */
  private final Provider<String> apiDomainProvider;
  private final Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider;
  private final Provider<Gson> gsonProvider;

  public CoreNetworkModule_Companion_ProvideKrakenRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiDomainProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiDomainProvider = apiDomainProvider;
    this.publishSubjectProvider = publishSubjectProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves the four providers in order on each call and delegates; no Retrofit is kept in this
   * class.
   */
  @Override
  public Retrofit get() {
    return provideKrakenRetrofit(okHttpClientProvider.get(), apiDomainProvider.get(), publishSubjectProvider.get(), gsonProvider.get());
  }

  /**
   * Always returns a new factory.
   */
  public static CoreNetworkModule_Companion_ProvideKrakenRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiDomainProvider, Provider<PublishSubject<GlobalNetworkErrorEvent>> publishSubjectProvider, Provider<Gson> gsonProvider) {
    return new CoreNetworkModule_Companion_ProvideKrakenRetrofitFactory(okHttpClientProvider, apiDomainProvider, publishSubjectProvider, gsonProvider);
  }

  /**
   * Static entry for callers holding the dependencies; a null module result makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static Retrofit provideKrakenRetrofit(OkHttpClient okHttpClient, String apiDomain,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideKrakenRetrofit(okHttpClient, apiDomain, publishSubject, gson));
  }
}
