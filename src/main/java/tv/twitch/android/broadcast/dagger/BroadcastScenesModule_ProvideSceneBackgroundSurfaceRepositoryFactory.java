/*
 * Supplies StateObserverRepository<Surface> by calling the module's
 * provideSceneBackgroundSurfaceRepository, which takes no inputs. The surface provider and updater
 * factories take a Provider of this same type.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  private final BroadcastScenesModule module;

  public BroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory(
      BroadcastScenesModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Surface> get() {
    // Each call asks the module again. Sharing one repository between readers and writers depends
    // on scoping outside this class.
    return provideSceneBackgroundSurfaceRepository(module);
  }

  public static BroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory create(
      BroadcastScenesModule module) {
    return new BroadcastScenesModule_ProvideSceneBackgroundSurfaceRepositoryFactory(module);
  }

  public static StateObserverRepository<Surface> provideSceneBackgroundSurfaceRepository(
      BroadcastScenesModule instance) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceRepository());
  }
}
