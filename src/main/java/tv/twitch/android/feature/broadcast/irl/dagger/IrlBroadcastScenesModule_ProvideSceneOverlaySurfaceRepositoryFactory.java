package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  public static StateObserverRepository<Surface> provideSceneOverlaySurfaceRepository(
      IrlBroadcastScenesModule instance) {
    // The module creates the overlay surface repository; it feeds the overlay provider and updater
    // factories.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceRepository());
  }
}
