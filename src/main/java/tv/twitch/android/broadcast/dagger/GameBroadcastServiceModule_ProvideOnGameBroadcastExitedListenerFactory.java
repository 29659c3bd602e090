package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;
import tv.twitch.android.broadcast.gamebroadcast.OnGameBroadcastExitedListener;

public final class GameBroadcastServiceModule_ProvideOnGameBroadcastExitedListenerFactory implements Factory<OnGameBroadcastExitedListener> {
  /**
   * The exit listener is derived from the service argument, so exit callbacks reach that service
   * instance.
   */
  public static OnGameBroadcastExitedListener provideOnGameBroadcastExitedListener(
      GameBroadcastServiceModule instance, GameBroadcastService gameBroadcastService) {
    // A null listener from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOnGameBroadcastExitedListener(gameBroadcastService));
  }
}
