/*
 * Supplies a DataUpdater<Surface> for the scene background. It resolves a
 * StateObserverRepository<Surface> from repositoryProvider and passes it to the module's
 * provideSceneBackgroundSurfaceUpdater. A surface pushed through the result reaches the provider
 * side only when both use the same repository instance.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  private final BroadcastScenesModule module;

  /**
   * Resolved on every get call, so the scoping of this provider determines which repository
   * receives the writes.
   */
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public BroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory(
      BroadcastScenesModule module,
      Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<Surface> get() {
    // Nothing is cached, so each call asks the module for an updater built around the repository
    // resolved at that moment.
    return provideSceneBackgroundSurfaceUpdater(module, repositoryProvider.get());
  }

  public static BroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory create(
      BroadcastScenesModule module,
      Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new BroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<Surface> provideSceneBackgroundSurfaceUpdater(
      BroadcastScenesModule instance, StateObserverRepository<Surface> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers always receive an updater.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceUpdater(repository));
  }
}
