/*
 * Provides a DataProvider of StreamSettings.ConfigurablePlayer from
 * StreamSettingsConfigurableProvider: get() resolves that provider, and LiveChannelDataModule
 * adapts it. Although the module method is named provideStreamSettingsConfigurationFactory, what
 * it returns and what this class hands out is a DataProvider, not a factory.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.common.StreamSettings;
import tv.twitch.android.feature.theatre.refactor.datasource.StreamSettingsConfigurableProvider;

public final class LiveChannelDataModule_ProvideStreamSettingsConfigurationFactoryFactory implements Factory<DataProvider<StreamSettings.ConfigurablePlayer>> {
  private final LiveChannelDataModule module;

  /**
   * The Provider of StreamSettingsConfigurableProvider, resolved on each get() rather than at
   * construction.
   */
  private final Provider<StreamSettingsConfigurableProvider> modelProvider;

  public LiveChannelDataModule_ProvideStreamSettingsConfigurationFactoryFactory(
      LiveChannelDataModule module,
      Provider<StreamSettingsConfigurableProvider> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DataProvider<StreamSettings.ConfigurablePlayer> get() {
    return provideStreamSettingsConfigurationFactory(module, modelProvider.get());
  }

  /**
   * A null DataProvider from the module raises NullPointerException before it can reach injected
   * code.
   */
  public static DataProvider<StreamSettings.ConfigurablePlayer> provideStreamSettingsConfigurationFactory(
      LiveChannelDataModule instance, StreamSettingsConfigurableProvider modelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamSettingsConfigurationFactory(modelProvider));
  }
}
