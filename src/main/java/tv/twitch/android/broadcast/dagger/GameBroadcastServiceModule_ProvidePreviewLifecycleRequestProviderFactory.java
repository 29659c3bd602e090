package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvidePreviewLifecycleRequestProviderFactory implements Factory<DataProvider<PreviewLifecycleRequest>> {
  /**
   * Supplies read access to preview lifecycle requests, backed by the repository argument so it
   * sees its writes.
   */
  public static DataProvider<PreviewLifecycleRequest> providePreviewLifecycleRequestProvider(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewLifecycleRequest> $repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewLifecycleRequestProvider($repository));
  }
}
