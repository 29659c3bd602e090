package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionUpdaterFactory implements Factory<DataUpdater<MediaProjection>> {
  /**
   * Supplies write access to the MediaProjection over the same repository the provider reads.
   */
  public static DataUpdater<MediaProjection> provideMediaProjectionUpdater(
      GameBroadcastServiceModule instance, StateObserverRepository<MediaProjection> $repository) {
    // Throws NullPointerException if the module returns null, not when the stored projection is
    // empty.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionUpdater($repository));
  }
}
