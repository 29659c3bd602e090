/*
 * Produces the StateObserverRepository<Surface> for the scene background by calling the module's
 * no-argument provideSceneBackgroundSurfaceRepository. Unlike the background provider and updater
 * factories, which require a repository of this type, it takes no inputs.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  private final IrlBroadcastScenesModule module;

  public IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory(IrlBroadcastScenesModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Surface> get() {
    // No instance is kept here; each get() calls the module again.
    return provideSceneBackgroundSurfaceRepository(this.module);
  }

  public static IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory create(IrlBroadcastScenesModule module) {
    return new IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory(module);
  }

  public static StateObserverRepository<Surface> provideSceneBackgroundSurfaceRepository(
      IrlBroadcastScenesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceRepository());
  }
}
