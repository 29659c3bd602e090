/*
 * Supplies the Ingest Retrofit from a ready OkHttpClient and a Gson, both passed to
 * CoreNetworkModule.Companion.provideIngestRetrofit. Unlike most neighbors, it takes a built
 * client, not an OkHttpClientFactory.
 */
package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreNetworkModule_Companion_ProvideIngestRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public CoreNetworkModule_Companion_ProvideIngestRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves the OkHttpClient binding first, then Gson, on every call; nothing is cached here.
   */
  @Override
  public Retrofit get() {
    return provideIngestRetrofit(okHttpClientProvider.get(), gsonProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static CoreNetworkModule_Companion_ProvideIngestRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new CoreNetworkModule_Companion_ProvideIngestRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static Retrofit provideIngestRetrofit(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideIngestRetrofit(okHttpClient, gson));
  }
}
