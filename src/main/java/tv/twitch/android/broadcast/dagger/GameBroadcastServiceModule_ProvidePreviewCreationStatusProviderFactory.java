package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GameBroadcastServiceModule_ProvidePreviewCreationStatusProviderFactory implements Factory<DataProvider<PreviewCreationStatus>> {
  /**
   * Supplies read access to preview creation status, backed by the repository argument so it sees
   * updater writes.
   */
  public static DataProvider<PreviewCreationStatus> providePreviewCreationStatusProvider(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewCreationStatus> $repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusProvider($repository));
  }
}
