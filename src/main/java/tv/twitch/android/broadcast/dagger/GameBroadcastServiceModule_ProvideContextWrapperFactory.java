package tv.twitch.android.broadcast.dagger;

import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;

public final class GameBroadcastServiceModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  /**
   * The service itself is offered as the ContextWrapper, so its lifetime bounds this binding.
   */
  public static ContextWrapper provideContextWrapper(GameBroadcastServiceModule instance,
      GameBroadcastService gameBroadcastService) {
    // A null wrapper throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(gameBroadcastService));
  }
}
