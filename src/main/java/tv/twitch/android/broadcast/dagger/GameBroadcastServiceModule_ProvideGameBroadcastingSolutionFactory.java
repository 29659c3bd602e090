package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution;
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.IvsGameBroadcasting;

public final class GameBroadcastServiceModule_ProvideGameBroadcastingSolutionFactory implements Factory<GameBroadcastingSolution> {
  /**
   * Binds the broadcasting solution type to the given IvsGameBroadcasting instance via the module
   * method.
   */
  public static GameBroadcastingSolution provideGameBroadcastingSolution(
      GameBroadcastServiceModule instance, IvsGameBroadcasting ivsBroadcasting) {
    // A null solution from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastingSolution(ivsBroadcasting));
  }
}
