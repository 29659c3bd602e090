/*
 * Dagger factory for the OMID Partner: get() takes an IBuildConfig from its provider and passes it
 * to the module's providerOmSdkPartner through the static helper, which throws through
 * Preconditions when the module returns null.
 */
package tv.twitch.android.shared.video.ads.sdk;

import com.iab.omid.library.amazon.adsession.Partner;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.IBuildConfig;

public final class ClientSideAdsModule_ProviderOmSdkPartnerFactory implements Factory<Partner> {
  private final ClientSideAdsModule module;
  private final Provider<IBuildConfig> buildConfigProvider;

  public ClientSideAdsModule_ProviderOmSdkPartnerFactory(ClientSideAdsModule module, Provider<IBuildConfig> buildConfigProvider) {
    this.module = module;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Partner get() {
    // The build config is fetched on every get(), so each Partner is built from whatever the
    // provider returns at that moment.
    return providerOmSdkPartner(this.module, this.buildConfigProvider.get());
  }

  public static ClientSideAdsModule_ProviderOmSdkPartnerFactory create(ClientSideAdsModule module, Provider<IBuildConfig> buildConfigProvider) {
    return new ClientSideAdsModule_ProviderOmSdkPartnerFactory(module, buildConfigProvider);
  }

  public static Partner providerOmSdkPartner(ClientSideAdsModule instance,
      IBuildConfig buildConfig) {
    return Preconditions.<Partner>checkNotNullFromProvides(instance.providerOmSdkPartner(buildConfig));
  }
}
