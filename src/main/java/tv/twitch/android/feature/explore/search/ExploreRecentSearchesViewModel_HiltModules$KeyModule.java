package tv.twitch.android.feature.explore.search;

public final class ExploreRecentSearchesViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the presence of this binding matters, not its value.
   */
  public static boolean provide() {
    return true;
  }
}
