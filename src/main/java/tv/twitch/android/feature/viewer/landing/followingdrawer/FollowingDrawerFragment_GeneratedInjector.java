/*
 * Declares the one method a Hilt component implements to fill a FollowingDrawerFragment's injected
 * fields.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer;

public interface FollowingDrawerFragment_GeneratedInjector {
  void injectFollowingDrawerFragment(FollowingDrawerFragment followingDrawerFragment);
}
