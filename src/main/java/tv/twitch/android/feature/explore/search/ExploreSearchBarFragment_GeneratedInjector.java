/*
 * Declares the single method through which a Dagger component injects ExploreSearchBarFragment.
 */
package tv.twitch.android.feature.explore.search;

public interface ExploreSearchBarFragment_GeneratedInjector {
  void injectExploreSearchBarFragment(ExploreSearchBarFragment exploreSearchBarFragment);
}
