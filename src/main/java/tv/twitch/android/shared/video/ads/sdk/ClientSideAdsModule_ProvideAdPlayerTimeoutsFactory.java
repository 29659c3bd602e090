/*
 * Dagger factory for AdPlayerTimeouts: get() takes a BuildConfigUtil from its provider and passes
 * it to the module's provideAdPlayerTimeouts through the static helper, which throws through
 * Preconditions if the module returns null.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts;

public final class ClientSideAdsModule_ProvideAdPlayerTimeoutsFactory implements Factory<AdPlayerTimeouts> {
  private final ClientSideAdsModule module;
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  /**
   * Only stores references; the provider is not called until get().
   */
  public ClientSideAdsModule_ProvideAdPlayerTimeoutsFactory(ClientSideAdsModule module, Provider<BuildConfigUtil> buildConfigUtilProvider) {
    this.module = module;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public AdPlayerTimeouts get() {
    return provideAdPlayerTimeouts(this.module, this.buildConfigUtilProvider.get());
  }

  public static ClientSideAdsModule_ProvideAdPlayerTimeoutsFactory create(ClientSideAdsModule module, Provider<BuildConfigUtil> buildConfigUtilProvider) {
    return new ClientSideAdsModule_ProvideAdPlayerTimeoutsFactory(module, buildConfigUtilProvider);
  }

  /**
   * Lets callers pass a BuildConfigUtil directly instead of through a provider; the same null
   * check applies.
   */
  public static AdPlayerTimeouts provideAdPlayerTimeouts(ClientSideAdsModule instance,
      BuildConfigUtil buildConfigUtil) {
    return Preconditions.<AdPlayerTimeouts>checkNotNullFromProvides(instance.provideAdPlayerTimeouts(buildConfigUtil));
  }
}
