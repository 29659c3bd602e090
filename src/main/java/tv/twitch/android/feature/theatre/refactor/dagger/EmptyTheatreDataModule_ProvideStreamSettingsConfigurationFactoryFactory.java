/*
 * Supplies a DataProvider<StreamSettings.ConfigurablePlayer> from
 * EmptyTheatreDataModule.provideStreamSettingsConfigurationFactory. The doubled Factory in the
 * class name comes from that module method's name, which itself ends in Factory.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.common.StreamSettings;

public final class EmptyTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory implements Factory<DataProvider<StreamSettings.ConfigurablePlayer>> {
  private final EmptyTheatreDataModule module;

  public EmptyTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory(EmptyTheatreDataModule module) {
    this.module = module;
  }

  /**
   * The provided value is a DataProvider, not a factory object; each call asks the module again
   * and caches nothing.
   */
  @Override
  public DataProvider<StreamSettings.ConfigurablePlayer> get() {
    return provideStreamSettingsConfigurationFactory(module);
  }

  public static EmptyTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory create(EmptyTheatreDataModule module) {
    return new EmptyTheatreDataModule_ProvideStreamSettingsConfigurationFactoryFactory(module);
  }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static DataProvider<StreamSettings.ConfigurablePlayer> provideStreamSettingsConfigurationFactory(EmptyTheatreDataModule emptyTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.provideStreamSettingsConfigurationFactory());
    }
}
