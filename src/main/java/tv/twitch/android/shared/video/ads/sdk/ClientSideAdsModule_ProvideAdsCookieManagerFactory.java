package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar;
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieManager;

/**
 * Supplies the cookie manager over the shared ads cookie jar; a null result is rejected.
 */
public final class ClientSideAdsModule_ProvideAdsCookieManagerFactory implements Factory<AdsCookieManager> {
  public static AdsCookieManager provideAdsCookieManager(ClientSideAdsModule instance,
      AdsCookieJar adsCookieJar) {
    return Preconditions.<AdsCookieManager>checkNotNullFromProvides(instance.provideAdsCookieManager(adsCookieJar));
  }
}
