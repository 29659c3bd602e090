package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.scene.Scene;

public final class IrlBroadcastScenesModule_ProvideSceneUpdaterFactory implements Factory<DataUpdater<Scene>> {
  public static DataUpdater<Scene> provideSceneUpdater(IrlBroadcastScenesModule instance,
      StateObserverRepository<Scene> repository) {
    // Write side of the scene repository; it must share the repository with the scene provider.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneUpdater(repository));
  }
}
