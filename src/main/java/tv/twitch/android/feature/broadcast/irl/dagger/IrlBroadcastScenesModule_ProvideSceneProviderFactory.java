/*
 * Exposes the current Scene as a DataProvider. On each get() it fetches a
 * StateObserverRepository<Scene> and passes it to the module's provideSceneProvider. It is the
 * read counterpart of the scene updater factory, which takes the same repository type.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.scene.Scene;

public final class IrlBroadcastScenesModule_ProvideSceneProviderFactory implements Factory<DataProvider<Scene>> {
  private final IrlBroadcastScenesModule module;
  private final Provider<StateObserverRepository<Scene>> repositoryProvider;

  public IrlBroadcastScenesModule_ProvideSceneProviderFactory(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Scene>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<Scene> get() {
    // The repository provider is invoked per call, not at construction, so create() can run before
    // any repository exists.
    return provideSceneProvider(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneProviderFactory create(IrlBroadcastScenesModule module, Provider<StateObserverRepository<Scene>> repositoryProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<Scene> provideSceneProvider(IrlBroadcastScenesModule instance,
      StateObserverRepository<Scene> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneProvider(repository));
  }
}
