package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.scene.Scene;

public final class IrlBroadcastScenesModule_ProvideSceneProviderFactory implements Factory<DataProvider<Scene>> {
  public static DataProvider<Scene> provideSceneProvider(IrlBroadcastScenesModule instance,
      StateObserverRepository<Scene> repository) {
    // Read-only view of the current scene; a null from the module throws here during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneProvider(repository));
  }
}
