/*
 * Declares the one method a Dagger component uses to inject ExploreVideoListFragment.
 */
package tv.twitch.android.feature.explore.videolist;

public interface ExploreVideoListFragment_GeneratedInjector {
  void injectExploreVideoListFragment(ExploreVideoListFragment exploreVideoListFragment);
}
