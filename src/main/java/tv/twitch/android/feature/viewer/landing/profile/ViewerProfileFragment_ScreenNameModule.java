package tv.twitch.android.feature.viewer.landing.profile;

public final class ViewerProfileFragment_ScreenNameModule {
  /**
   * Returns the fixed screen name "profile_tab". Changing it changes the name every consumer of
   * this binding receives.
   */
  public String provideScreenNameForViewerProfileFragment() {
    return "profile_tab";
  }
}
