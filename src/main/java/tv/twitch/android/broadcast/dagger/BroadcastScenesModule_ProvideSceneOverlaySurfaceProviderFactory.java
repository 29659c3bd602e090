/*
 * Supplies a DataProvider of Surface for injection. It passes a repository, fetched when get()
 * runs, to the module's provideSceneOverlaySurfaceProvider and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory implements Factory<DataProvider<Surface>> {
  private final BroadcastScenesModule module;
  /**
   * Held as a Provider rather than a resolved repository, so the repository is looked up only when
   * get() runs, not when the factory is built.
   */
  private final Provider<StateObserverRepository<Surface>> $repositoryProvider;

  public BroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory(BroadcastScenesModule module, Provider<StateObserverRepository<Surface>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataProvider<Surface> get() {
    return provideSceneOverlaySurfaceProvider(this.module, this.$repositoryProvider.get());
  }

  public static BroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory create(BroadcastScenesModule module, Provider<StateObserverRepository<Surface>> $repositoryProvider) {
    return new BroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory(module, $repositoryProvider);
  }

  public static DataProvider<Surface> provideSceneOverlaySurfaceProvider(
      BroadcastScenesModule instance, StateObserverRepository<Surface> $repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceProvider($repository));
  }
}
