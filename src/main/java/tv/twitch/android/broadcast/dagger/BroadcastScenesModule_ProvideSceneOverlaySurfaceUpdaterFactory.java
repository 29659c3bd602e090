package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Supplies the write side of the scene overlay surface state, wrapping the same repository the
 * provider reads.
 */
public final class BroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  public static DataUpdater<Surface> provideSceneOverlaySurfaceUpdater(
      BroadcastScenesModule instance, StateObserverRepository<Surface> $repository) {
    // Throws NullPointerException if the module yields no updater.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceUpdater($repository));
  }
}
