package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CoreNetworkModule_Companion_ProvideIngestRetrofitFactory implements Factory<Retrofit> {
  /**
   * Ingest Retrofit is built from an OkHttpClient that is already configured, not from the client
   * factory.
   */
  public static Retrofit provideIngestRetrofit(OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideIngestRetrofit(okHttpClient, gson));
  }
}
