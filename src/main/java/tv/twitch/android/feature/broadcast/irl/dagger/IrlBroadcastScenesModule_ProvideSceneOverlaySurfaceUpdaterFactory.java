/*
 * Exposes the scene overlay Surface for writing through a DataUpdater. Each get() fetches a
 * StateObserverRepository<Surface> and passes it to the module's
 * provideSceneOverlaySurfaceUpdater. The overlay provider factory consumes the same repository
 * type, so writes made through this updater reach that provider only when both receive the same
 * repository instance.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<Surface> get() {
    return provideSceneOverlaySurfaceUpdater(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<Surface> provideSceneOverlaySurfaceUpdater(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // A null from the module throws here via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceUpdater(repository));
  }
}
