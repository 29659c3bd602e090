package tv.twitch.android.broadcast.dagger;

import android.media.projection.MediaProjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideMediaProjectionProviderFactory implements Factory<DataProvider<MediaProjection>> {
  /**
   * Supplies read access to the current MediaProjection, backed by the shared repository argument.
   */
  public static DataProvider<MediaProjection> provideMediaProjectionProvider(
      GameBroadcastServiceModule instance, StateObserverRepository<MediaProjection> $repository) {
    // Throws NullPointerException if the module returns null, not if the stored projection is
    // absent.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionProvider($repository));
  }
}
