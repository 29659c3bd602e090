package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

/**
 * Supplies the ChannelModel updater, which the module builds on the channel state repository.
 */
public final class ClipTheatreDataModule_ProvideChannelModelUpdaterFactory implements Factory<DataUpdater<ChannelModel>> {
  @Override
  public DataUpdater<ChannelModel> get() {
    return provideChannelModelUpdater(null, null);
  }

  /**
   * The repository is passed to the module unchanged, and a null result throws.
   */
  public static DataUpdater<ChannelModel> provideChannelModelUpdater(ClipTheatreDataModule instance,
      StateObserverRepository<ChannelModel> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModelUpdater(repository));
  }
}
