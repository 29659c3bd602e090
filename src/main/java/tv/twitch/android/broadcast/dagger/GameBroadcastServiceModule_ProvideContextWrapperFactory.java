/*
 * Supplies a ContextWrapper built by the module's provideContextWrapper from a
 * GameBroadcastService, and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import android.content.ContextWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService;

public final class GameBroadcastServiceModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  private final GameBroadcastServiceModule module;
  /**
   * The service is resolved inside get(), so each request uses whatever instance the provider
   * supplies at that time.
   */
  private final Provider<GameBroadcastService> gameBroadcastServiceProvider;

  public GameBroadcastServiceModule_ProvideContextWrapperFactory(GameBroadcastServiceModule module, Provider<GameBroadcastService> gameBroadcastServiceProvider) {
    this.module = module;
    this.gameBroadcastServiceProvider = gameBroadcastServiceProvider;
  }

  @Override
  public ContextWrapper get() {
    return provideContextWrapper(this.module, this.gameBroadcastServiceProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideContextWrapperFactory create(GameBroadcastServiceModule module, Provider<GameBroadcastService> gameBroadcastServiceProvider) {
    return new GameBroadcastServiceModule_ProvideContextWrapperFactory(module, gameBroadcastServiceProvider);
  }

  public static ContextWrapper provideContextWrapper(GameBroadcastServiceModule instance,
      GameBroadcastService gameBroadcastService) {
    // Static entry point that applies the same non-null check without needing a factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(gameBroadcastService));
  }
}
