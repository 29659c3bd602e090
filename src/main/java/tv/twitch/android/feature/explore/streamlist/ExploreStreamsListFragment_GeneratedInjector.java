/*
 * Declares the one method a Dagger component uses to inject ExploreStreamsListFragment.
 */
package tv.twitch.android.feature.explore.streamlist;

public interface ExploreStreamsListFragment_GeneratedInjector {
  void injectExploreStreamsListFragment(ExploreStreamsListFragment exploreStreamsListFragment);
}
