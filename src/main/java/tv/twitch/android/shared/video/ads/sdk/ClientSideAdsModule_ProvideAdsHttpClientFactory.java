/*
 * Dagger factory for the AdsHttpClient interface: get() takes a DefaultHttpClient from its
 * provider and passes it to the module's provideAdsHttpClient through the static helper. The
 * non-null result is what injection sites asking for AdsHttpClient receive.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientSideAdsModule_ProvideAdsHttpClientFactory implements Factory<AdsHttpClient> {
  private final ClientSideAdsModule module;
  private final Provider<DefaultHttpClient> defaultHttpClientProvider;

  public ClientSideAdsModule_ProvideAdsHttpClientFactory(ClientSideAdsModule module, Provider<DefaultHttpClient> defaultHttpClientProvider) {
    this.module = module;
    this.defaultHttpClientProvider = defaultHttpClientProvider;
  }

  @Override
  public AdsHttpClient get() {
    return provideAdsHttpClient(this.module, this.defaultHttpClientProvider.get());
  }

  public static ClientSideAdsModule_ProvideAdsHttpClientFactory create(ClientSideAdsModule module, Provider<DefaultHttpClient> defaultHttpClientProvider) {
    return new ClientSideAdsModule_ProvideAdsHttpClientFactory(module, defaultHttpClientProvider);
  }

  public static AdsHttpClient provideAdsHttpClient(ClientSideAdsModule instance,
      DefaultHttpClient defaultHttpClient) {
    // Preconditions throws if the module method returns null, so a null client never reaches
    // injection sites.
    return Preconditions.<AdsHttpClient>checkNotNullFromProvides(instance.provideAdsHttpClient(defaultHttpClient));
  }
}
