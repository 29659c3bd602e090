package tv.twitch.android.feature.explore.cliplist;

/**
 * Hilt component interface that field-injects an ExploreClipsListFragment.
 */
public interface ExploreClipsListFragment_GeneratedInjector {
  /**
   * Injects the members into {@link ExploreClipsListFragment}.
   */
  void injectExploreClipsListFragment(ExploreClipsListFragment exploreClipsListFragment);
}
