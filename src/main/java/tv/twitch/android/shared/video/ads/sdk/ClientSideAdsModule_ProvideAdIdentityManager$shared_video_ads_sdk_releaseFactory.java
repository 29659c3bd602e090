package tv.twitch.android.shared.video.ads.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager;
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieManager;
import tv.twitch.android.shared.video.ads.sdk.sis.SisDeviceRegistration;
import tv.twitch.android.shared.video.ads.sdk.sis.SisPreferences;

/**
 * Builds the ad identity manager from preferences, device registration and cookies, and fails if
 * the module returns null.
 */
public final class ClientSideAdsModule_ProvideAdIdentityManager$shared_video_ads_sdk_releaseFactory implements Factory<AdIdentityManager> {
  public static AdIdentityManager provideAdIdentityManager$shared_video_ads_sdk_release(
      ClientSideAdsModule instance, BuildConfigUtil buildConfigUtil, Context context,
      SisPreferences preferences, SisDeviceRegistration sisManager,
      AdsCookieManager adsCookieManager) {
    return Preconditions.<AdIdentityManager>checkNotNullFromProvides(instance.provideAdIdentityManager$shared_video_ads_sdk_release(buildConfigUtil, context, preferences, sisManager, adsCookieManager));
  }
}
