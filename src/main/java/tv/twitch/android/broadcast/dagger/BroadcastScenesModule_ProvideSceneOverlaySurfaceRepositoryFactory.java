/*
 * Supplies a StateObserverRepository of Surface by delegating to the module's
 * provideSceneOverlaySurfaceRepository, which takes no dependencies.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory implements Factory<StateObserverRepository<Surface>> {
  private final BroadcastScenesModule module;

  public BroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory(BroadcastScenesModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Surface> get() {
    // Nothing is cached here, and every get() calls the module method again. Sharing one
    // repository therefore depends on how this factory is wrapped where bindings are wired.
    return provideSceneOverlaySurfaceRepository(this.module);
  }

  public static BroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory create(BroadcastScenesModule module) {
    return new BroadcastScenesModule_ProvideSceneOverlaySurfaceRepositoryFactory(module);
  }

  public static StateObserverRepository<Surface> provideSceneOverlaySurfaceRepository(
      BroadcastScenesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceRepository());
  }
}
