package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.network.OkHttpClientFactory;

public final class CoreNetworkModule_Companion_ProvideSpadeRetrofitFactory implements Factory<Retrofit> {
  /**
   * Spade Retrofit gets only the client factory and no interceptors or Gson.
   */
  public static Retrofit provideSpadeRetrofit(OkHttpClientFactory okHttpClientFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideSpadeRetrofit(okHttpClientFactory));
  }
}
