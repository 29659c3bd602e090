package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts;

/**
 * Supplies the ad player timeouts from the build config; a null result is rejected.
 */
public final class ClientSideAdsModule_ProvideAdPlayerTimeoutsFactory implements Factory<AdPlayerTimeouts> {
  public static AdPlayerTimeouts provideAdPlayerTimeouts(ClientSideAdsModule instance,
      BuildConfigUtil buildConfigUtil) {
    return Preconditions.<AdPlayerTimeouts>checkNotNullFromProvides(instance.provideAdPlayerTimeouts(buildConfigUtil));
  }
}
