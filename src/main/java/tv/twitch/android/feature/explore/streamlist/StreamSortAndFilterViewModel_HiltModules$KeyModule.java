package tv.twitch.android.feature.explore.streamlist;

public final class StreamSortAndFilterViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the presence of this binding matters, not its value.
   */
  public static boolean provide() {
    return true;
  }
}
