package tv.twitch.android.feature.explore.cliplist;

/**
 * Key module whose provide() always returns true for the clips sort-and-filter view model.
 */
public final class ClipsSortAndFilterViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
