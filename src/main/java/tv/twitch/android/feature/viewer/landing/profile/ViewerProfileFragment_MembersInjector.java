/*
 * Assigns a ViewerProfileFragment's router and windowSizeClassHolder fields directly from the
 * arguments; the two setters share no state, so either may run first.
 */
package tv.twitch.android.feature.viewer.landing.profile;

import tv.twitch.android.core.activities.WindowSizeClassHolder;

public final class ViewerProfileFragment_MembersInjector {
  public static void injectRouter(ViewerProfileFragment instance, ViewerAccountRouter router) {
    instance.router = router;
  }

  public static void injectWindowSizeClassHolder(ViewerProfileFragment instance,
      WindowSizeClassHolder windowSizeClassHolder) {
    instance.windowSizeClassHolder = windowSizeClassHolder;
  }
}
