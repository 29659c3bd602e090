package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

/**
 * Exposes the repository as a read-only DataProvider.
 */
public final class PictureInPictureDataModule_ProvideStreamChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
  public static DataProvider<ChannelModel> provideStreamChannelModelProvider(
      PictureInPictureDataModule instance,
      StateObserverRepository<ChannelModel> channelModelRepository) {
    // Reads only reflect writes made through an updater built on this same repository instance.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelProvider(channelModelRepository));
  }
}
