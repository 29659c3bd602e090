package tv.twitch.android.feature.explore.category;

/**
 * Hilt component interface that field-injects an ExploreCategoryFragment.
 */
public interface ExploreCategoryFragment_GeneratedInjector {
  /**
   * Injects the members into {@link ExploreCategoryFragment}.
   */
  void injectExploreCategoryFragment(ExploreCategoryFragment exploreCategoryFragment);
}
