/*
 * Declares the single method a Dagger component calls to inject ExploreSectionedVideoListFragment.
 */
package tv.twitch.android.feature.explore.videolist;

public interface ExploreSectionedVideoListFragment_GeneratedInjector {
  void injectExploreSectionedVideoListFragment(
      ExploreSectionedVideoListFragment exploreSectionedVideoListFragment);
}
