package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds AdsHttpClient to DefaultHttpClient through the module.
 */
public final class ClientSideAdsModule_ProvideAdsHttpClientFactory implements Factory<AdsHttpClient> {
  public static AdsHttpClient provideAdsHttpClient(ClientSideAdsModule instance,
      DefaultHttpClient defaultHttpClient) {
    return Preconditions.<AdsHttpClient>checkNotNullFromProvides(instance.provideAdsHttpClient(defaultHttpClient));
  }
}
