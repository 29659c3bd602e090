package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator;
import tv.twitch.android.core.mvp.presenter.BasePresenter;

public final class GameBroadcastServiceModule_ProvideBasePresenterFactory implements Factory<BasePresenter> {
  /**
   * The base presenter comes from the coordinator passed in, so both resolve to what the module
   * chooses.
   */
  public static BasePresenter provideBasePresenter(GameBroadcastServiceModule instance,
      GameBroadcastCoordinator gameBroadcastCoordinator) {
    // A null presenter throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBasePresenter(gameBroadcastCoordinator));
  }
}
