package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer;

public final class GameBroadcastServiceModule_ProvideGameBroadcastStateConsumerFactory implements Factory<GameBroadcastStateConsumer> {
  /**
   * The state consumer is obtained from the coordinator argument, tying state reads to that
   * coordinator instance.
   */
  public static GameBroadcastStateConsumer provideGameBroadcastStateConsumer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastStateConsumer(gameBroadcastCoordinator));
  }
}
