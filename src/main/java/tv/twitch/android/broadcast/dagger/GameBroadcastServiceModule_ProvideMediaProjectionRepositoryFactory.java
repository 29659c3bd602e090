package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionRepositoryFactory implements Factory<StateObserverRepository<MediaProjection>> {
  /**
   * Supplies the single store that the media projection provider and updater are both built on.
   */
  public static StateObserverRepository<MediaProjection> provideMediaProjectionRepository(
      GameBroadcastServiceModule instance) {
    // A null repository throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionRepository());
  }
}
