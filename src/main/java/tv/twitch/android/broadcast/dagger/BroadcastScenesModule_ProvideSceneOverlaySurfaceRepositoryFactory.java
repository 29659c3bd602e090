package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Supplies the store that both the overlay surface provider and updater are built from.
 */
public final class BroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  public static StateObserverRepository<Surface> provideSceneOverlaySurfaceRepository(
      BroadcastScenesModule instance) {
    // A null store from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceRepository());
  }
}
