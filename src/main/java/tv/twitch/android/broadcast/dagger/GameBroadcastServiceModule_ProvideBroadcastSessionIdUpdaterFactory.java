package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class GameBroadcastServiceModule_ProvideBroadcastSessionIdUpdaterFactory implements Factory<DataUpdater<String>> {
  /**
   * Supplies write access to the broadcast session id over the same repository the provider reads.
   */
  public static DataUpdater<String> provideBroadcastSessionIdUpdater(
      GameBroadcastServiceModule instance, StateObserverRepository<String> $repository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastSessionIdUpdater($repository));
  }
}
