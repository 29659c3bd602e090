package tv.twitch.android.feature.explore.category;

/**
 * Key module whose provide() always returns true, marking the category view model as available for
 * injection.
 */
public final class ExploreCategoryViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
