package tv.twitch.android.feature.explore.videolist;

public final class ExploreVideoListViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the presence of this binding matters, not its value.
   */
  public static boolean provide() {
    return true;
  }
}
