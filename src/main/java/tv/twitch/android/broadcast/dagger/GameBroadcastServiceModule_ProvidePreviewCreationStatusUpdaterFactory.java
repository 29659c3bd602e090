package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GameBroadcastServiceModule_ProvidePreviewCreationStatusUpdaterFactory implements Factory<DataUpdater<PreviewCreationStatus>> {
  /**
   * Supplies write access to preview creation status over the same repository the provider reads.
   */
  public static DataUpdater<PreviewCreationStatus> providePreviewCreationStatusUpdater(
      GameBroadcastServiceModule instance,
      StateObserverRepository<PreviewCreationStatus> $repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusUpdater($repository));
  }
}
