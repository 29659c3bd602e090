/*
 * Dagger factory that builds a DataProvider<ChannelModel> by passing a
 * StateObserverRepository<ChannelModel> into ClipTheatreDataModule.provideChannelModelProvider.
 * The repository comes from an injected Provider rather than from this class, so which instance is
 * used depends on how that Provider is bound.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ClipTheatreDataModule_ProvideChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
  private final ClipTheatreDataModule module;

  private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

  public ClipTheatreDataModule_ProvideChannelModelProviderFactory(ClipTheatreDataModule module,
      Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<ChannelModel> get() {
    // Asks the repository Provider again on each get() call before invoking the module; no result
    // is kept here.
    return provideChannelModelProvider(module, repositoryProvider.get());
  }

  public static DataProvider<ChannelModel> provideChannelModelProvider(ClipTheatreDataModule instance,
      StateObserverRepository<ChannelModel> channelModelStateObserverRepository) {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModelProvider(channelModelStateObserverRepository));
  }
}
