/*
 * Produces the StateObserverRepository<Surface> for the scene overlay by calling the module's
 * no-argument provideSceneOverlaySurfaceRepository. The result has the same type as the background
 * repository, so the two are told apart only by which factory supplies them.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  private final IrlBroadcastScenesModule module;

  public IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory(IrlBroadcastScenesModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Surface> get() {
    // Each get() calls the module afresh; this class holds no instance.
    return provideSceneOverlaySurfaceRepository(this.module);
  }

  public static IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory create(IrlBroadcastScenesModule module) {
    return new IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory(module);
  }

  public static StateObserverRepository<Surface> provideSceneOverlaySurfaceRepository(
      IrlBroadcastScenesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceRepository());
  }
}
