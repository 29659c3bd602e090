/*
 * Binds the general SceneManager type by taking an IrlSceneManager from its provider and passing
 * it to the module's provideSceneManager. Whatever that method returns is what consumers of
 * SceneManager receive. The IrlSceneManager is resolved on each get() call, and a null result from
 * the module is rejected with an exception.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.scene.IrlSceneManager;
import tv.twitch.android.shared.broadcast.scene.SceneManager;

public final class IrlBroadcastScenesModule_ProvideSceneManagerFactory implements Factory<SceneManager> {
  private final IrlBroadcastScenesModule module;
  /**
   * Source of the concrete manager. It is queried only inside get(), never at construction.
   */
  private final Provider<IrlSceneManager> irlSceneManagerProvider;

  public IrlBroadcastScenesModule_ProvideSceneManagerFactory(IrlBroadcastScenesModule module, Provider<IrlSceneManager> irlSceneManagerProvider) {
    this.module = module;
    this.irlSceneManagerProvider = irlSceneManagerProvider;
  }

  @Override
  public SceneManager get() {
    return provideSceneManager(this.module, this.irlSceneManagerProvider.get());
  }

  public static IrlBroadcastScenesModule_ProvideSceneManagerFactory create(IrlBroadcastScenesModule module, Provider<IrlSceneManager> irlSceneManagerProvider) {
    return new IrlBroadcastScenesModule_ProvideSceneManagerFactory(module, irlSceneManagerProvider);
  }

  public static SceneManager provideSceneManager(IrlBroadcastScenesModule instance,
      IrlSceneManager irlSceneManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneManager(irlSceneManager));
  }
}
