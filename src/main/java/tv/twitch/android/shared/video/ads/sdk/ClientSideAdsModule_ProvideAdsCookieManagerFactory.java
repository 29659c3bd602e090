/*
 * Dagger factory for AdsCookieManager: get() fetches an AdsCookieJar from its provider and passes
 * it to the module's provideAdsCookieManager through the static helper, which rejects a null
 * result through Preconditions.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar;
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieManager;

public final class ClientSideAdsModule_ProvideAdsCookieManagerFactory implements Factory<AdsCookieManager> {
  private final ClientSideAdsModule module;
  private final Provider<AdsCookieJar> adsCookieJarProvider;

  public ClientSideAdsModule_ProvideAdsCookieManagerFactory(ClientSideAdsModule module, Provider<AdsCookieJar> adsCookieJarProvider) {
    this.module = module;
    this.adsCookieJarProvider = adsCookieJarProvider;
  }

  @Override
  public AdsCookieManager get() {
    // Runs on each get(); the factory caches nothing, so whether the jar or the manager is shared
    // depends on provider scoping.
    return provideAdsCookieManager(this.module, this.adsCookieJarProvider.get());
  }

  public static ClientSideAdsModule_ProvideAdsCookieManagerFactory create(ClientSideAdsModule module, Provider<AdsCookieJar> adsCookieJarProvider) {
    return new ClientSideAdsModule_ProvideAdsCookieManagerFactory(module, adsCookieJarProvider);
  }

  /**
   * Static form for callers that already hold an AdsCookieJar.
   */
  public static AdsCookieManager provideAdsCookieManager(ClientSideAdsModule instance,
      AdsCookieJar adsCookieJar) {
    return Preconditions.<AdsCookieManager>checkNotNullFromProvides(instance.provideAdsCookieManager(adsCookieJar));
  }
}
