/*
 * Dagger factory that returns the StateObserverRepository<ClipModel> made by
 * ClipTheatreDataModule.provideClipModelRepository(). The clip provider and updater factories both
 * take this type as input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipModel;

public final class ClipTheatreDataModule_ProvideClipModelRepositoryFactory implements Factory<StateObserverRepository<ClipModel>> {
  private final ClipTheatreDataModule module;

  public ClipTheatreDataModule_ProvideClipModelRepositoryFactory(ClipTheatreDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ClipModel> get() {
    return provideClipModelRepository(module);
  }

  public static StateObserverRepository<ClipModel> provideClipModelRepository(
      ClipTheatreDataModule instance) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClipModelRepository());
  }
}
