/*
 * Supplies an ActivityFeedConfiguration by calling the module's provideActivityFeedConfiguration,
 * which takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration;

public final class BroadcastOverlayModule_ProvideActivityFeedConfigurationFactory implements Factory<ActivityFeedConfiguration> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideActivityFeedConfigurationFactory(
      BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public ActivityFeedConfiguration get() {
    // Each call asks the module again; this class caches nothing.
    return provideActivityFeedConfiguration(module);
  }

  public static BroadcastOverlayModule_ProvideActivityFeedConfigurationFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideActivityFeedConfigurationFactory(module);
  }

  public static ActivityFeedConfiguration provideActivityFeedConfiguration(
      BroadcastOverlayModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers always get a configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityFeedConfiguration());
  }
}
