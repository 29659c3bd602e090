/*
 * Dagger factory that exposes ClipTheatreDataModule.providePlayerConfigurationUpdater() as a
 * DataUpdater<PlayerConfiguration>; get() delegates to the module on each call.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration;

public final class ClipTheatreDataModule_ProvidePlayerConfigurationUpdaterFactory implements Factory<DataUpdater<PlayerConfiguration>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvidePlayerConfigurationUpdaterFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public DataUpdater<PlayerConfiguration> get() {
    return providePlayerConfigurationUpdater(module);
  }

  public static DataUpdater<PlayerConfiguration> providePlayerConfigurationUpdater(
      ClipTheatreDataModule instance) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerConfigurationUpdater());
  }
}
