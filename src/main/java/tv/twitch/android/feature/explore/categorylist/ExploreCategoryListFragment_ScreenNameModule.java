package tv.twitch.android.feature.explore.categorylist;

/**
 * Supplies the fixed screen name for the category list fragment.
 */
public final class ExploreCategoryListFragment_ScreenNameModule {
  public String provideScreenNameForExploreCategoryListFragment() {
    return "browse";
  }
}
