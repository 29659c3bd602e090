package tv.twitch.android.feature.explore.categorylist;

/**
 * Key module whose provide() always returns true for the category sort-and-filter view model.
 */
public final class CategorySortAndFilterViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
