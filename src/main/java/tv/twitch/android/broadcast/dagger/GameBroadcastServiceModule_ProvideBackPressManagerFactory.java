package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.activities.backpress.EmptyBackPressManager;

public final class GameBroadcastServiceModule_ProvideBackPressManagerFactory implements Factory<BackPressManager> {
  /**
   * Binds the BackPressManager type to the given EmptyBackPressManager instance through the
   * module.
   */
  public static BackPressManager provideBackPressManager(GameBroadcastServiceModule instance,
      EmptyBackPressManager manager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBackPressManager(manager));
  }
}
