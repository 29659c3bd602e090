/*
 * Supplies BackgroundableComponents from VodAdsModule.provideBackgroundableComponents, which takes
 * no inputs. get() delegates to the static method, which rejects a null result with
 * Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.provider.background.audio.BackgroundableComponents;

public final class VodAdsModule_ProvideBackgroundableComponentsFactory implements Factory<BackgroundableComponents> {
  private final VodAdsModule module;

  public VodAdsModule_ProvideBackgroundableComponentsFactory(VodAdsModule module) {
    this.module = module;
  }

  @Override
  public BackgroundableComponents get() {
    // The module method is invoked on every call, since no value is kept here.
    return provideBackgroundableComponents(module);
  }

  public static VodAdsModule_ProvideBackgroundableComponentsFactory create(VodAdsModule module) {
    return new VodAdsModule_ProvideBackgroundableComponentsFactory(module);
  }

    public static BackgroundableComponents provideBackgroundableComponents(VodAdsModule vodAdsModule) {
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideBackgroundableComponents());
    }
}
