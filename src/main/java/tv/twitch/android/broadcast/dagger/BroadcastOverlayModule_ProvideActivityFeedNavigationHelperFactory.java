/*
 * Supplies an ActivityFeedRouter by calling the module's provideActivityFeedNavigationHelper,
 * which takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter;

public final class BroadcastOverlayModule_ProvideActivityFeedNavigationHelperFactory implements Factory<ActivityFeedRouter> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideActivityFeedNavigationHelperFactory(
      BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public ActivityFeedRouter get() {
    // Each call asks the module again; this class keeps no router of its own.
    return provideActivityFeedNavigationHelper(module);
  }

  public static BroadcastOverlayModule_ProvideActivityFeedNavigationHelperFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideActivityFeedNavigationHelperFactory(module);
  }

  public static ActivityFeedRouter provideActivityFeedNavigationHelper(
      BroadcastOverlayModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // router is always returned.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityFeedNavigationHelper());
  }
}
