package tv.twitch.android.broadcast.dagger;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastServiceModule_ProvideMediaProjectionManagerFactory implements Factory<MediaProjectionManager> {
  /**
   * The projection manager is looked up from the context passed in.
   */
  public static MediaProjectionManager provideMediaProjectionManager(
      GameBroadcastServiceModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaProjectionManager(context));
  }
}
