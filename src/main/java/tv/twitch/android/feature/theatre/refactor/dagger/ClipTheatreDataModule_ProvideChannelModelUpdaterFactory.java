/*
 * Dagger factory that produces a DataUpdater<ChannelModel> from
 * ClipTheatreDataModule.provideChannelModelUpdater, fed with a
 * StateObserverRepository<ChannelModel> drawn from an injected Provider. It mirrors the channel
 * provider factory, which takes a repository of the same type.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ClipTheatreDataModule_ProvideChannelModelUpdaterFactory implements Factory<DataUpdater<ChannelModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideChannelModelUpdaterFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<ChannelModel> get() {
    // Each call pulls a repository from the Provider and then calls the module; nothing is stored
    // between calls.
    return provideChannelModelUpdater(module, repositoryProvider.get());
  }

  public static DataUpdater<ChannelModel> provideChannelModelUpdater(ClipTheatreDataModule instance,
      StateObserverRepository<ChannelModel> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModelUpdater(repository));
  }
}
