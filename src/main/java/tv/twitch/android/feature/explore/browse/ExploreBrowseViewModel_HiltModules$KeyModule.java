package tv.twitch.android.feature.explore.browse;

/**
 * Key module whose provide() always returns true, marking the browse view model as available for
 * injection.
 */
public final class ExploreBrowseViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
