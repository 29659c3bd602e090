/*
 * Exposes the scene background Surface as a DataProvider. On each get() it takes a
 * StateObserverRepository<Surface> from its provider and lets the module's
 * provideSceneBackgroundSurfaceProvider wrap it. The overlay surface factories use this same
 * repository type, so which repository arrives here is decided by the binding behind
 * repositoryProvider.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory implements Factory<DataProvider<Surface>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Surface>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<Surface> get() {
    return provideSceneBackgroundSurfaceProvider(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Surface>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneBackgroundSurfaceProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<Surface> provideSceneBackgroundSurfaceProvider(
      IrlBroadcastScenesModule instance,
      StateObserverRepository<Surface> repository) {
    // A null from the module throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneBackgroundSurfaceProvider(repository));
  }
}
