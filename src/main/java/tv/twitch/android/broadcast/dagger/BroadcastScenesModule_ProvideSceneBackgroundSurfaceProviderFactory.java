/*
 * Supplies a DataProvider<Surface> for the scene background. It resolves a
 * StateObserverRepository<Surface> from repositoryProvider and passes it to the module's
 * provideSceneBackgroundSurfaceProvider. Readers see surfaces set through the updater factory only
 * when both factories share one repository instance.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory implements Factory<DataProvider<Surface>> {
  private final BroadcastScenesModule module;

  /**
   * Resolved on every get call and never stored, so its scoping decides which repository is read.
   */
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public BroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory(
      BroadcastScenesModule module,
      Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<Surface> get() {
    // Each call resolves a repository and asks the module again.
    return provideSceneBackgroundSurfaceProvider(module, repositoryProvider.get());
  }

  public static BroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory create(
      BroadcastScenesModule module,
      Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new BroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<Surface> provideSceneBackgroundSurfaceProvider(
      BroadcastScenesModule instance, StateObserverRepository<Surface> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceProvider(repository));
  }
}
