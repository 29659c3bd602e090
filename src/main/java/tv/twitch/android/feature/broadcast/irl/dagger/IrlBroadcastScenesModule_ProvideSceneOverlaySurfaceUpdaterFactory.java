package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  public static DataUpdater<Surface> provideSceneOverlaySurfaceUpdater(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // Write side of the overlay surface repository; updates reach readers only if both share this
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceUpdater(repository));
  }
}
