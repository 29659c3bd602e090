/*
 * Supplies the write side for PlayerConfiguration, a DataUpdater, from a
 * PlayerConfigurationRepository via the module's providePlayerConfigurationUpdater method. The
 * updater accepts the same PlayerConfiguration type that the sibling provider exposes, unlike the
 * watch eligibility pair, which uses a separate update type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerConfigurationRepository;
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration;

public final class StreamSettingsDataModule_ProvidePlayerConfigurationUpdaterFactory implements Factory<DataUpdater<PlayerConfiguration>> {
  private final StreamSettingsDataModule module;
  private final Provider<PlayerConfigurationRepository> repositoryProvider;

  public StreamSettingsDataModule_ProvidePlayerConfigurationUpdaterFactory(StreamSettingsDataModule module, Provider<PlayerConfigurationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<PlayerConfiguration> get() {
    // The repository is resolved per call, so sharing it with the provider side depends on the
    // repository binding's scope.
    return providePlayerConfigurationUpdater(module, repositoryProvider.get());
  }

  public static StreamSettingsDataModule_ProvidePlayerConfigurationUpdaterFactory create(StreamSettingsDataModule module, Provider<PlayerConfigurationRepository> repositoryProvider) {
    return new StreamSettingsDataModule_ProvidePlayerConfigurationUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<PlayerConfiguration> providePlayerConfigurationUpdater(
      StreamSettingsDataModule instance, PlayerConfigurationRepository repository) {
    // A null updater from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerConfigurationUpdater(repository));
  }
}
