/*
 * Supplies the read side for PlayerConfiguration, a DataProvider, from a
 * PlayerConfigurationRepository via the module's providePlayerConfigurationProvider method. The
 * updater factory for PlayerConfiguration takes the same repository type. Reads here and writes
 * there meet in the repository only when the graph gives both the same instance.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerConfigurationRepository;
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration;

public final class StreamSettingsDataModule_ProvidePlayerConfigurationProviderFactory implements Factory<DataProvider<PlayerConfiguration>> {
  private final StreamSettingsDataModule module;
  private final Provider<PlayerConfigurationRepository> repositoryProvider;

  public StreamSettingsDataModule_ProvidePlayerConfigurationProviderFactory(StreamSettingsDataModule module, Provider<PlayerConfigurationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<PlayerConfiguration> get() {
    // Every call resolves the repository again and reruns the module method, with no caching in
    // this factory.
    return providePlayerConfigurationProvider(module, repositoryProvider.get());
  }

  public static StreamSettingsDataModule_ProvidePlayerConfigurationProviderFactory create(StreamSettingsDataModule module, Provider<PlayerConfigurationRepository> repositoryProvider) {
    return new StreamSettingsDataModule_ProvidePlayerConfigurationProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<PlayerConfiguration> providePlayerConfigurationProvider(
      StreamSettingsDataModule instance, PlayerConfigurationRepository repository) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerConfigurationProvider(repository));
  }
}
