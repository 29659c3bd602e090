/*
 * Writes the impressionTracker argument straight into the fragment's field, so that field must
 * stay visible within this package rather than private.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer;

import tv.twitch.android.core.adapters.RecyclerViewImpressionTracker;

public final class FollowingDrawerFragment_MembersInjector {
  public static void injectImpressionTracker(FollowingDrawerFragment instance,
      RecyclerViewImpressionTracker impressionTracker) {
    instance.impressionTracker = impressionTracker;
  }
}
