/*
 * Supplies an OnGameBroadcastExitedListener by passing the GameBroadcastService to the module's
 * provideOnGameBroadcastExitedListener and rejecting a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;
import tv.twitch.android.broadcast.gamebroadcast.OnGameBroadcastExitedListener;

public final class GameBroadcastServiceModule_ProvideOnGameBroadcastExitedListenerFactory implements Factory<OnGameBroadcastExitedListener> {
  private final GameBroadcastServiceModule module;
  /**
   * The service lookup is deferred to get(), so this factory can exist before any service instance
   * is requested.
   */
  private final Provider<GameBroadcastService> gameBroadcastServiceProvider;

  public GameBroadcastServiceModule_ProvideOnGameBroadcastExitedListenerFactory(GameBroadcastServiceModule module, Provider<GameBroadcastService> gameBroadcastServiceProvider) {
    this.module = module;
    this.gameBroadcastServiceProvider = gameBroadcastServiceProvider;
  }

  @Override
  public OnGameBroadcastExitedListener get() {
    return provideOnGameBroadcastExitedListener(this.module, this.gameBroadcastServiceProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideOnGameBroadcastExitedListenerFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastService> gameBroadcastServiceProvider) {
    return new GameBroadcastServiceModule_ProvideOnGameBroadcastExitedListenerFactory(module, gameBroadcastServiceProvider);
  }

  public static OnGameBroadcastExitedListener provideOnGameBroadcastExitedListener(
      GameBroadcastServiceModule instance, GameBroadcastService gameBroadcastService) {
    // The module decides how the listener relates to the service. This helper only guarantees a
    // non-null result, and throws a NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideOnGameBroadcastExitedListener(gameBroadcastService));
  }
}
