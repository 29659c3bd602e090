package tv.twitch.android.feature.explore.categorylist;

/**
 * Hilt component interface that field-injects an ExploreCategoryListFragment.
 */
public interface ExploreCategoryListFragment_GeneratedInjector {
  /**
   * Injects the members into {@link ExploreCategoryListFragment}.
   */
  void injectExploreCategoryListFragment(ExploreCategoryListFragment exploreCategoryListFragment);
}
