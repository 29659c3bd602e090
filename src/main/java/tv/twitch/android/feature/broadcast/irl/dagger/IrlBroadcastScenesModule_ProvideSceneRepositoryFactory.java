/*
 * Produces the StateObserverRepository<Scene> by calling the module's no-argument
 * provideSceneRepository. This is the repository type that the scene provider and updater
 * factories take as input.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.scene.Scene;

public final class IrlBroadcastScenesModule_ProvideSceneRepositoryFactory implements Factory<StateObserverRepository<Scene>> {
  private final IrlBroadcastScenesModule module;

  public IrlBroadcastScenesModule_ProvideSceneRepositoryFactory(IrlBroadcastScenesModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<Scene> get() {
    return provideSceneRepository(this.module);
  }

  public static IrlBroadcastScenesModule_ProvideSceneRepositoryFactory create(IrlBroadcastScenesModule module) {
    return new IrlBroadcastScenesModule_ProvideSceneRepositoryFactory(module);
  }

  public static StateObserverRepository<Scene> provideSceneRepository(
      IrlBroadcastScenesModule instance) {
    // A null repository from the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneRepository());
  }
}
