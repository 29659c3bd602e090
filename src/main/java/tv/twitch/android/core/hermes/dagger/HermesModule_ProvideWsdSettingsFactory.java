/*
 * Supplies WsdSettings from HermesModule.provideWsdSettings, either through get() or through the
 * static method when no factory object is at hand. On both paths a null result becomes a
 * NullPointerException.
 */
package tv.twitch.android.core.hermes.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.hermes.models.WsdSettings;

public final class HermesModule_ProvideWsdSettingsFactory implements Factory<WsdSettings> {
  private final HermesModule module;

  public HermesModule_ProvideWsdSettingsFactory(HermesModule module) {
    this.module = module;
  }

  @Override
  public WsdSettings get() {
    return provideWsdSettings(module);
  }

  public static WsdSettings provideWsdSettings(HermesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWsdSettings());
  }
}
