/*
 * Exposes the scene background Surface through a DataUpdater. Each get() obtains a
 * StateObserverRepository<Surface> from repositoryProvider and passes it to the module's
 * provideSceneBackgroundSurfaceUpdater. The background provider factory takes the same repository
 * type but yields a DataProvider, so the updater and provider see the same state only when both
 * receive the same repository.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<Surface> get() {
    return provideSceneBackgroundSurfaceUpdater(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<Surface> provideSceneBackgroundSurfaceUpdater(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceUpdater(repository));
  }
}
