/*
 * Dagger factory that returns the StateObserverRepository<ChannelModel> made by
 * ClipTheatreDataModule.provideChannelModelRepository(). The channel provider and updater
 * factories both take a repository of this type as input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ClipTheatreDataModule_ProvideChannelModelRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideChannelModelRepositoryFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ChannelModel> get() {
    return provideChannelModelRepository(module);
  }

  public static StateObserverRepository<ChannelModel> provideChannelModelRepository(
      ClipTheatreDataModule instance) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModelRepository());
  }
}
