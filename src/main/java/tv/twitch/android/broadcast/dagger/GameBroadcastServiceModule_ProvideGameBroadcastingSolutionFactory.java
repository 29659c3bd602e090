/*
 * Binds GameBroadcastingSolution by passing an IvsGameBroadcasting to the module's
 * provideGameBroadcastingSolution, so injection sites depend only on the interface type.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution;
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.IvsGameBroadcasting;

public final class GameBroadcastServiceModule_ProvideGameBroadcastingSolutionFactory implements Factory<GameBroadcastingSolution> {
  private final GameBroadcastServiceModule module;
  private final Provider<IvsGameBroadcasting> ivsBroadcastingProvider;

  public GameBroadcastServiceModule_ProvideGameBroadcastingSolutionFactory(GameBroadcastServiceModule module, Provider<IvsGameBroadcasting> ivsBroadcastingProvider) {
    this.module = module;
    this.ivsBroadcastingProvider = ivsBroadcastingProvider;
  }

  @Override
  public GameBroadcastingSolution get() {
    // Swapping the concrete implementation means changing the module method or this provider's
    // type. Callers asking for GameBroadcastingSolution stay unchanged.
    return provideGameBroadcastingSolution(this.module, this.ivsBroadcastingProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideGameBroadcastingSolutionFactory create(GameBroadcastServiceModule module, Provider<IvsGameBroadcasting> ivsBroadcastingProvider) {
    return new GameBroadcastServiceModule_ProvideGameBroadcastingSolutionFactory(module, ivsBroadcastingProvider);
  }

  public static GameBroadcastingSolution provideGameBroadcastingSolution(
      GameBroadcastServiceModule instance, IvsGameBroadcasting ivsBroadcasting) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameBroadcastingSolution(ivsBroadcasting));
  }
}
