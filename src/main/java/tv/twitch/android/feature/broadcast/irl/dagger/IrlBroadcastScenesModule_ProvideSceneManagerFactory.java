package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.scene.IrlSceneManager;
import tv.twitch.android.shared.broadcast.scene.SceneManager;

public final class IrlBroadcastScenesModule_ProvideSceneManagerFactory implements Factory<SceneManager> {
  public static SceneManager provideSceneManager(IrlBroadcastScenesModule instance,
      IrlSceneManager irlSceneManager) {
    // Exposes the IRL scene manager under the general SceneManager type; a null result throws at
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneManager(irlSceneManager));
  }
}
