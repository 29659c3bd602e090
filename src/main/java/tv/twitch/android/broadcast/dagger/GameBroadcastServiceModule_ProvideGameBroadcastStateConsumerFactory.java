/*
 * Supplies a GameBroadcastStateConsumer from a GameBroadcastCoordinator through the module's
 * provideGameBroadcastStateConsumer, and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer;

public final class GameBroadcastServiceModule_ProvideGameBroadcastStateConsumerFactory implements Factory<GameBroadcastStateConsumer> {
  private final GameBroadcastServiceModule module;
  /**
   * Resolved lazily: building this factory does not create a coordinator, and only calling get()
   * does.
   */
  private final Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider;

  public GameBroadcastServiceModule_ProvideGameBroadcastStateConsumerFactory(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    this.module = module;
    this.gameBroadcastCoordinatorProvider = gameBroadcastCoordinatorProvider;
  }

  @Override
  public GameBroadcastStateConsumer get() {
    return provideGameBroadcastStateConsumer(this.module, this.gameBroadcastCoordinatorProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideGameBroadcastStateConsumerFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    return new GameBroadcastServiceModule_ProvideGameBroadcastStateConsumerFactory(module, gameBroadcastCoordinatorProvider);
  }

  public static GameBroadcastStateConsumer provideGameBroadcastStateConsumer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // Holds the null check, which both get() and any direct caller of this static method go
    // through.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastStateConsumer(gameBroadcastCoordinator));
  }
}
