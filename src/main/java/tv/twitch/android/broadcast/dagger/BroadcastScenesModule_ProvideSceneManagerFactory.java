/*
 * Supplies the SceneManager type. It resolves a GameBroadcastSceneManager from
 * sceneManagerProvider and passes it to the module's provideSceneManager, which returns the
 * SceneManager that callers receive.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.broadcast.gamebroadcast.scene.GameBroadcastSceneManager;
import tv.twitch.android.shared.broadcast.scene.SceneManager;

public final class BroadcastScenesModule_ProvideSceneManagerFactory implements Factory<SceneManager> {
  private final BroadcastScenesModule module;

  /**
   * Resolved once per get call and never stored, so the scoping of this provider decides whether
   * callers share one scene manager.
   */
  private final Provider<GameBroadcastSceneManager> sceneManagerProvider;

  public BroadcastScenesModule_ProvideSceneManagerFactory(BroadcastScenesModule module,
      Provider<GameBroadcastSceneManager> sceneManagerProvider) {
    this.module = module;
    this.sceneManagerProvider = sceneManagerProvider;
  }

  @Override
  public SceneManager get() {
    // The GameBroadcastSceneManager is resolved before the module runs, so a failure in that
    // provider surfaces here before the module is called.
    return provideSceneManager(module, sceneManagerProvider.get());
  }

  public static BroadcastScenesModule_ProvideSceneManagerFactory create(
      BroadcastScenesModule module, Provider<GameBroadcastSceneManager> sceneManagerProvider) {
    return new BroadcastScenesModule_ProvideSceneManagerFactory(module, sceneManagerProvider);
  }

  public static SceneManager provideSceneManager(BroadcastScenesModule instance,
      GameBroadcastSceneManager sceneManager) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneManager(sceneManager));
  }
}
