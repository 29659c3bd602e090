package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideBroadcastSessionIdProviderFactory implements Factory<DataProvider<String>> {
  /**
   * Supplies read access to the broadcast session id, backed by the shared repository argument.
   */
  public static DataProvider<String> provideBroadcastSessionIdProvider(
      GameBroadcastServiceModule instance, StateObserverRepository<String> $repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastSessionIdProvider($repository));
  }
}
