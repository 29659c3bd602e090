/*
 * Exposes the scene overlay Surface as a DataProvider. Each get() pulls a
 * StateObserverRepository<Surface> from repositoryProvider and hands it to the module's
 * provideSceneOverlaySurfaceProvider. The background surface factories use the very same
 * repository type, so the overlay and background data stay apart only through the repository
 * instance injected here.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory implements Factory<DataProvider<Surface>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<Surface> get() {
    // The repository is fetched on every call.
    return provideSceneOverlaySurfaceProvider(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneOverlaySurfaceProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<Surface> provideSceneOverlaySurfaceProvider(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // Rejects a null module result with NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceProvider(repository));
  }
}
