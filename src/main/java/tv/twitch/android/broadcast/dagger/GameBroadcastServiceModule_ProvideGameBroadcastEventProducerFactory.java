/*
 * Supplies a GameBroadcastUpdater by passing a GameBroadcastCoordinator to the module method
 * provideGameBroadcastEventProducer, then rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater;

public final class GameBroadcastServiceModule_ProvideGameBroadcastEventProducerFactory implements Factory<GameBroadcastUpdater> {
  private final GameBroadcastServiceModule module;
  private final Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider;

  public GameBroadcastServiceModule_ProvideGameBroadcastEventProducerFactory(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    this.module = module;
    this.gameBroadcastCoordinatorProvider = gameBroadcastCoordinatorProvider;
  }

  @Override
  public GameBroadcastUpdater get() {
    // The coordinator is fetched on each call, and the returned updater is whatever the module
    // derives from that coordinator.
    return provideGameBroadcastEventProducer(this.module, this.gameBroadcastCoordinatorProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideGameBroadcastEventProducerFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    return new GameBroadcastServiceModule_ProvideGameBroadcastEventProducerFactory(module, gameBroadcastCoordinatorProvider);
  }

  public static GameBroadcastUpdater provideGameBroadcastEventProducer(
      GameBroadcastServiceModule instance, GameBroadcastCoordinator gameBroadcastCoordinator) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so injection
    // sites never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastEventProducer(gameBroadcastCoordinator));
  }
}
