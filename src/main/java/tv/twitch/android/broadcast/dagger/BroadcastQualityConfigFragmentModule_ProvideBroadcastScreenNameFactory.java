/*
 * Supplies the GameBroadcastSetupTracker.BroadcastSetupScreen.Quality value by calling the
 * module's provideBroadcastScreenName. The result type is the nested Quality type, not a String,
 * despite the method's name.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker;

public final class BroadcastQualityConfigFragmentModule_ProvideBroadcastScreenNameFactory implements Factory<GameBroadcastSetupTracker.BroadcastSetupScreen.Quality> {
  /**
   * The module whose method builds the screen value; every get call uses this same instance.
   */
  private final BroadcastQualityConfigFragmentModule module;

  public BroadcastQualityConfigFragmentModule_ProvideBroadcastScreenNameFactory(
      BroadcastQualityConfigFragmentModule module) {
    this.module = module;
  }

  @Override
  public GameBroadcastSetupTracker.BroadcastSetupScreen.Quality get() {
    // Each call asks the module again; nothing is cached here.
    return provideBroadcastScreenName(module);
  }

  public static BroadcastQualityConfigFragmentModule_ProvideBroadcastScreenNameFactory create(
      BroadcastQualityConfigFragmentModule module) {
    return new BroadcastQualityConfigFragmentModule_ProvideBroadcastScreenNameFactory(module);
  }

  public static GameBroadcastSetupTracker.BroadcastSetupScreen.Quality provideBroadcastScreenName(
      BroadcastQualityConfigFragmentModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers always get a Quality value.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastScreenName());
  }
}
