/*
 * Dagger factory that turns the channel model repository into a DataProvider of ChannelModel. Each
 * get() first resolves the repository through its provider and then hands it to the module method,
 * which builds the result. The updater factory below takes its input from the same kind of
 * repository provider, so the two can be backed by one store if the component wires them that way.
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class PictureInPictureDataModule_ProvideStreamChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
  private final PictureInPictureDataModule module;
  /**
   * Held as a Provider rather than a value, so the repository is looked up only when get() runs,
   * not when the factory is constructed.
   */
  private final Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider;

  public PictureInPictureDataModule_ProvideStreamChannelModelProviderFactory(PictureInPictureDataModule module, Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider) {
    this.module = module;
    this.channelModelRepositoryProvider = channelModelRepositoryProvider;
  }

  @Override
  public DataProvider<ChannelModel> get() {
    // The repository is fetched again on each call; whether that yields the same instance every
    // time depends on the scoping of the provider passed in.
    return provideStreamChannelModelProvider(module, channelModelRepositoryProvider.get());
  }

  public static PictureInPictureDataModule_ProvideStreamChannelModelProviderFactory create(PictureInPictureDataModule module, Provider<StateObserverRepository<ChannelModel>> channelModelRepositoryProvider) {
    return new PictureInPictureDataModule_ProvideStreamChannelModelProviderFactory(module, channelModelRepositoryProvider);
  }

  public static DataProvider<ChannelModel> provideStreamChannelModelProvider(
      PictureInPictureDataModule instance,
      StateObserverRepository<ChannelModel> channelModelRepository) {
    // A null from the module method raises an exception here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelProvider(channelModelRepository));
  }
}
