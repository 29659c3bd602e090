/*
 * Supplies a GameBroadcastEventConsumer by passing a GameBroadcastCoordinator to the module's
 * provideGameBroadcastEventConsumer and rejecting a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer;

public final class GameBroadcastServiceModule_ProvideGameBroadcastEventConsumerFactory implements Factory<GameBroadcastEventConsumer> {
  private final GameBroadcastServiceModule module;
  /**
   * The event producer and state consumer factories also take this coordinator type. Shared state
   * between those bindings relies on each receiving the same coordinator instance from its
   * provider.
   */
  private final Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider;

  public GameBroadcastServiceModule_ProvideGameBroadcastEventConsumerFactory(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    this.module = module;
    this.gameBroadcastCoordinatorProvider = gameBroadcastCoordinatorProvider;
  }

  @Override
  public GameBroadcastEventConsumer get() {
    return provideGameBroadcastEventConsumer(this.module, this.gameBroadcastCoordinatorProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideGameBroadcastEventConsumerFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    return new GameBroadcastServiceModule_ProvideGameBroadcastEventConsumerFactory(module, gameBroadcastCoordinatorProvider);
  }

  public static GameBroadcastEventConsumer provideGameBroadcastEventConsumer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // A null consumer from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastEventConsumer(gameBroadcastCoordinator));
  }
}
