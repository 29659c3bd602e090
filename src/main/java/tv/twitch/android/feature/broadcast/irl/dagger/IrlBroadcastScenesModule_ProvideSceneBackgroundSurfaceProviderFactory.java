package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory implements Factory<DataProvider<Surface>> {
  /**
   * The repository passed in decides which surface is read, so background and overlay must be
   * bound to separate repositories.
   */
  public static DataProvider<Surface> provideSceneBackgroundSurfaceProvider(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // Wraps the background surface repository as a read-only provider; a null from the module
    // throws during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceProvider(repository));
  }
}
