/*
 * Dagger factory that returns the StateObserverRepository<VodModel> made by
 * ClipTheatreDataModule.provideVodModelRepository(). The VOD provider and updater factories take
 * this type as input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.videos.VodModel;

public final class ClipTheatreDataModule_ProvideVodModelRepositoryFactory implements Factory<StateObserverRepository<VodModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideVodModelRepositoryFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<VodModel> get() {
    return provideVodModelRepository(module);
  }

  public static StateObserverRepository<VodModel> provideVodModelRepository(ClipTheatreDataModule instance
      ) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVodModelRepository());
  }
}
