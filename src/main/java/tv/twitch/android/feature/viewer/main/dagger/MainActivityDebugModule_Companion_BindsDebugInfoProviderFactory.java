/*
 * Supplies a DebugInfoProvider to Dagger by delegating to MainActivityDebugModule.Companion, and
 * keeps no state of its own. Both get() and the static bindsDebugInfoProvider() pass the result
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails immediately
 * instead of being injected.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.util.DebugInfoProvider;

public final class MainActivityDebugModule_Companion_BindsDebugInfoProviderFactory implements Factory<DebugInfoProvider> {
  @Override
  public DebugInfoProvider get() {
    return bindsDebugInfoProvider();
  }

  public static DebugInfoProvider bindsDebugInfoProvider() {
    return Preconditions.checkNotNullFromProvides(MainActivityDebugModule.Companion.bindsDebugInfoProvider());
  }

  /**
   * Each call builds a new factory, and since the factory holds no fields, every instance behaves
   * the same.
   */
  public static MainActivityDebugModule_Companion_BindsDebugInfoProviderFactory create() {
    return new MainActivityDebugModule_Companion_BindsDebugInfoProviderFactory();
  }
}
