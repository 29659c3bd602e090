/*
 * Static setters store a Navigator and a VideoListPresenter in the fragment's fields; each call
 * replaces the previous value, and neither setter depends on the other.
 */
package tv.twitch.android.feature.explore.videolist;

import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.shared.videos.list.VideoListPresenter;

public final class ExploreVideoListFragment_MembersInjector {
  public static void injectNavigator(ExploreVideoListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ExploreVideoListFragment instance,
      VideoListPresenter presenter) {
    instance.presenter = presenter;
  }
}
