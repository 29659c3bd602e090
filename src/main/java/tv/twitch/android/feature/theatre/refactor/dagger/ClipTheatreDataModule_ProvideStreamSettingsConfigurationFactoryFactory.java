/*
 * Dagger factory that wraps ClipTheatreDataModule.provideStreamSettingsConfigurationFactory(),
 * whose result is a DataProvider<StreamSettings.ConfigurablePlayer>. get() calls the module each
 * time and caches nothing.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.common.StreamSettings;

public final class ClipTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory implements Factory<DataProvider<StreamSettings.ConfigurablePlayer>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<StreamSettings.ConfigurablePlayer> get() {
    return provideStreamSettingsConfigurationFactory(module);
  }

  public static DataProvider<StreamSettings.ConfigurablePlayer> provideStreamSettingsConfigurationFactory(
      ClipTheatreDataModule instance) {
    // Throws NullPointerException when the module returns null instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamSettingsConfigurationFactory());
  }
}
