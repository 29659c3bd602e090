package tv.twitch.android.feature.explore.tracking;

public final class ExplorePageSessionViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the presence of this binding matters, not its value.
   */
  public static boolean provide() {
    return true;
  }
}
