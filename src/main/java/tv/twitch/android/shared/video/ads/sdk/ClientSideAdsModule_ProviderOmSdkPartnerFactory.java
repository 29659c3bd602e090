package tv.twitch.android.shared.video.ads.sdk;

import com.iab.omid.library.amazon.adsession.Partner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.IBuildConfig;

/**
 * Builds the measurement partner from the build config; a null result is rejected.
 */
public final class ClientSideAdsModule_ProviderOmSdkPartnerFactory implements Factory<Partner> {
  public static Partner providerOmSdkPartner(ClientSideAdsModule instance,
      IBuildConfig buildConfig) {
    return Preconditions.<Partner>checkNotNullFromProvides(instance.providerOmSdkPartner(buildConfig));
  }
}
