package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer;

public final class GameBroadcastServiceModule_ProvideGameBroadcastEventConsumerFactory implements Factory<GameBroadcastEventConsumer> {
  /**
   * The event consumer is obtained from the coordinator argument, so consumers and producers meet
   * in one coordinator.
   */
  public static GameBroadcastEventConsumer provideGameBroadcastEventConsumer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastEventConsumer(gameBroadcastCoordinator));
  }
}
