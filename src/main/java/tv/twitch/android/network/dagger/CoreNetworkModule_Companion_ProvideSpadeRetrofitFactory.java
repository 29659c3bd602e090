/*
 * Supplies the Spade Retrofit from an OkHttpClientFactory alone. No interceptors, Gson or error
 * subject are passed, so all other setup lies in CoreNetworkModule.Companion.provideSpadeRetrofit.
 */
package tv.twitch.android.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.twitch.android.network.OkHttpClientFactory;

public final class CoreNetworkModule_Companion_ProvideSpadeRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public CoreNetworkModule_Companion_ProvideSpadeRetrofitFactory(Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  /**
   * Resolves the factory provider on every call and delegates; no Retrofit is stored here.
   */
  @Override
  public Retrofit get() {
    return provideSpadeRetrofit(okHttpClientFactoryProvider.get());
  }

  public static CoreNetworkModule_Companion_ProvideSpadeRetrofitFactory create(Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new CoreNetworkModule_Companion_ProvideSpadeRetrofitFactory(okHttpClientFactoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static Retrofit provideSpadeRetrofit(OkHttpClientFactory okHttpClientFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideSpadeRetrofit(okHttpClientFactory));
  }
}
