/*
 * Supplies a MediaProjectionManager by giving the module's provideMediaProjectionManager a Context
 * resolved at request time.
 */
package tv.twitch.android.broadcast.dagger;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastServiceModule_ProvideMediaProjectionManagerFactory implements Factory<MediaProjectionManager> {
  private final GameBroadcastServiceModule module;
  private final Provider<Context> contextProvider;

  public GameBroadcastServiceModule_ProvideMediaProjectionManagerFactory(GameBroadcastServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaProjectionManager get() {
    // The Context comes from whatever binding backs contextProvider, and the module decides how
    // the manager is obtained from it.
    return provideMediaProjectionManager(this.module, this.contextProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideMediaProjectionManagerFactory create(GameBroadcastServiceModule module, Provider<Context> contextProvider) {
    return new GameBroadcastServiceModule_ProvideMediaProjectionManagerFactory(module, contextProvider);
  }

  public static MediaProjectionManager provideMediaProjectionManager(
      GameBroadcastServiceModule instance, Context context) {
    // Throws a NullPointerException if the module returns null, so no injection site receives a
    // missing manager.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionManager(context));
  }
}
