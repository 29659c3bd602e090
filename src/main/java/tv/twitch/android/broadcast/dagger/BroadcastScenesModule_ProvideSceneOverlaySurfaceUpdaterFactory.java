/*
 * Supplies a DataUpdater of Surface. It passes a repository, fetched on each request, to the
 * module's provideSceneOverlaySurfaceUpdater and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import android.view.Surface;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory implements Factory<DataUpdater<Surface>> {
  private final BroadcastScenesModule module;
  /**
   * Resolved lazily inside get(), so the updater is built from whichever repository instance this
   * provider returns at that moment.
   */
  private final Provider<StateObserverRepository<Surface>> $repositoryProvider;

  public BroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory(BroadcastScenesModule module, Provider<StateObserverRepository<Surface>> $repositoryProvider) {
    this.module = module;
    this.$repositoryProvider = $repositoryProvider;
  }

  @Override
  public DataUpdater<Surface> get() {
    return provideSceneOverlaySurfaceUpdater(this.module, this.$repositoryProvider.get());
  }

  public static BroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory create(BroadcastScenesModule module, Provider<StateObserverRepository<Surface>> $repositoryProvider) {
    return new BroadcastScenesModule_ProvideSceneOverlaySurfaceUpdaterFactory(module, $repositoryProvider);
  }

  public static DataUpdater<Surface> provideSceneOverlaySurfaceUpdater(
      BroadcastScenesModule instance, StateObserverRepository<Surface> $repository) {
    // A null from the module method triggers a NullPointerException here instead of reaching the
    // injected DataUpdater.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneOverlaySurfaceUpdater($repository));
  }
}
