package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerConfigurationRepository;
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration;

/**
 * Factory for the PlayerConfiguration DataUpdater, built from a PlayerConfigurationRepository just
 * like the provider binding.
 */
public final class StreamSettingsDataModule_ProvidePlayerConfigurationUpdaterFactory implements Factory<DataUpdater<PlayerConfiguration>> {
  public static DataUpdater<PlayerConfiguration> providePlayerConfigurationUpdater(
      StreamSettingsDataModule instance, PlayerConfigurationRepository repository) {
    // A null result from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerConfigurationUpdater(repository));
  }
}
