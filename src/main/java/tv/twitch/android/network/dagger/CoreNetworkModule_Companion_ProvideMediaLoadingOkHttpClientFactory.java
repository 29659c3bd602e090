package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.OkHttpClientFactory;

public final class CoreNetworkModule_Companion_ProvideMediaLoadingOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Media loading uses a client built from the factory alone, with none of the API interceptors
   * attached.
   */
  public static OkHttpClient provideMediaLoadingOkHttpClient(
      OkHttpClientFactory okHttpClientFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideMediaLoadingOkHttpClient(okHttpClientFactory));
  }
}
