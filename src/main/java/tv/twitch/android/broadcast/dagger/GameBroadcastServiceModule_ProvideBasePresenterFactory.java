/*
 * Supplies a BasePresenter by passing a GameBroadcastCoordinator to the module's
 * provideBasePresenter and rejecting a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.core.mvp.presenter.BasePresenter;

public final class GameBroadcastServiceModule_ProvideBasePresenterFactory implements Factory<BasePresenter> {
  private final GameBroadcastServiceModule module;
  /**
   * The same coordinator provider type also feeds the event consumer, event producer and state
   * consumer factories in this package. Whether they all get one coordinator depends on how this
   * provider is scoped.
   */
  private final Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider;

  public GameBroadcastServiceModule_ProvideBasePresenterFactory(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    this.module = module;
    this.gameBroadcastCoordinatorProvider = gameBroadcastCoordinatorProvider;
  }

  @Override
  public BasePresenter get() {
    return provideBasePresenter(this.module, this.gameBroadcastCoordinatorProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideBasePresenterFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastCoordinator> gameBroadcastCoordinatorProvider) {
    return new GameBroadcastServiceModule_ProvideBasePresenterFactory(module, gameBroadcastCoordinatorProvider);
  }

  public static BasePresenter provideBasePresenter(GameBroadcastServiceModule instance,
      GameBroadcastCoordinator gameBroadcastCoordinator) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBasePresenter(gameBroadcastCoordinator));
  }
}
