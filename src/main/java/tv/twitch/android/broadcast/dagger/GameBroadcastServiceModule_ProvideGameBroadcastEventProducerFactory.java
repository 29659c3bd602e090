package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater;

public final class GameBroadcastServiceModule_ProvideGameBroadcastEventProducerFactory implements Factory<GameBroadcastUpdater> {
  /**
   * The event producer binding comes from the same coordinator as the consumer; passing another
   * coordinator splits them.
   */
  public static GameBroadcastUpdater provideGameBroadcastEventProducer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // A null updater throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastEventProducer(gameBroadcastCoordinator));
  }
}
