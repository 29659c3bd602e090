package tv.twitch.android.feature.viewer.landing.followingdrawer;

public final class FollowingDrawerViewModel_HiltModules$KeyModule {
  /**
   * Always returns the constant true. No input or state changes the result.
   */
  public static boolean provide() {
    return true;
  }
}
