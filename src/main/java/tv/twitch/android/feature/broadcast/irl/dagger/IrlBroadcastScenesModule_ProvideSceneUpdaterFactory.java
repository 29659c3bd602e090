/*
 * Exposes scene changes through a DataUpdater<Scene>. get() fetches a
 * StateObserverRepository<Scene> from repositoryProvider and passes it to the module's
 * provideSceneUpdater. The resulting updater and the scene provider factory's DataProvider share
 * state only if both receive the same repository instance.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.scene.Scene;

public final class IrlBroadcastScenesModule_ProvideSceneUpdaterFactory implements Factory<DataUpdater<Scene>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Scene>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneUpdaterFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Scene>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<Scene> get() {
    return provideSceneUpdater(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneUpdaterFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Scene>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<Scene> provideSceneUpdater(IrlBroadcastScenesModule instance,
      StateObserverRepository<Scene> repository) {
    // checkNotNullFromProvides guards the module's return value and throws if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneUpdater(repository));
  }
}
