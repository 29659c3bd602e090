/*
 * Dagger factory that supplies the channel model repository by asking the module for it. get()
 * delegates to the static provide method on every call and keeps no result of its own, so any
 * reuse of a single repository instance has to come from how this factory is wrapped by the
 * component.
 */
package tv.twitch.android.feature.pictureinpicture.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class PictureInPictureDataModule_ProvideChannelModelRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
  private final PictureInPictureDataModule module;

  public PictureInPictureDataModule_ProvideChannelModelRepositoryFactory(PictureInPictureDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ChannelModel> get() {
    return provideChannelModelRepository(module);
  }

  public static PictureInPictureDataModule_ProvideChannelModelRepositoryFactory create(PictureInPictureDataModule module) {
    return new PictureInPictureDataModule_ProvideChannelModelRepositoryFactory(module);
  }

  public static StateObserverRepository<ChannelModel> provideChannelModelRepository(
      PictureInPictureDataModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so every consumer of this
    // binding can rely on a non-null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelModelRepository());
  }
}
