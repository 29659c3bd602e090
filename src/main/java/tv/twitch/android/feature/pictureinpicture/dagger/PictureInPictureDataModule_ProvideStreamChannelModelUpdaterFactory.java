/*
 * Dagger factory that turns the channel model repository into a DataUpdater of ChannelModel. Each
 * get() resolves the repository through its provider and passes it to the module method, mirroring
 * the provider factory above, which consumes the same type of repository binding.
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class PictureInPictureDataModule_ProvideStreamChannelModelUpdaterFactory implements Factory<DataUpdater<ChannelModel>> {
  private final PictureInPictureDataModule module;
  /**
   * Kept as a Provider so the repository is resolved on demand inside get(), not at construction.
   */
  private final Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider;

  public PictureInPictureDataModule_ProvideStreamChannelModelUpdaterFactory(PictureInPictureDataModule module, Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider) {
    this.module = module;
    this.channelModelRepositoryProvider = channelModelRepositoryProvider;
  }

  @Override
  public DataUpdater<ChannelModel> get() {
    // No caching happens here: two calls to get() ask the repository provider twice and call the
    // module method twice.
    return provideStreamChannelModelUpdater(module, channelModelRepositoryProvider.get());
  }

  public static PictureInPictureDataModule_ProvideStreamChannelModelUpdaterFactory create(PictureInPictureDataModule module, Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider) {
    return new PictureInPictureDataModule_ProvideStreamChannelModelUpdaterFactory(module, channelModelRepositoryProvider);
  }

  public static DataUpdater<ChannelModel> provideStreamChannelModelUpdater(
      PictureInPictureDataModule instance,
      StateObserverRepository<ChannelModel> channelModelRepository) {
    // Throws if the module returns null, keeping the DataUpdater binding non-null for its
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelUpdater(channelModelRepository));
  }
}
