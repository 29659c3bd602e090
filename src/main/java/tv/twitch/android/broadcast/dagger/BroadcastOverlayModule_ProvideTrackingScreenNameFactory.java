/*
 * Supplies the tracking screen name String by calling the module's provideTrackingScreenName,
 * which takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastOverlayModule_ProvideTrackingScreenNameFactory implements Factory<String> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideTrackingScreenNameFactory(BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call asks the module again.
    return provideTrackingScreenName(module);
  }

  public static BroadcastOverlayModule_ProvideTrackingScreenNameFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideTrackingScreenNameFactory(module);
  }

  public static String provideTrackingScreenName(BroadcastOverlayModule instance) {
    // A null result from the module causes a NullPointerException here instead of being returned,
    // so callers never receive a null name.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingScreenName());
  }
}
