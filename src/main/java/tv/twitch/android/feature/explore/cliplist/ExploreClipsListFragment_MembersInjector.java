/*
 * Static setter that stores the injected clips feed presenter in an ExploreClipsListFragment's
 * field.
 */
package tv.twitch.android.feature.explore.cliplist;

import tv.twitch.android.shared.clips.list.ClipsFeedPresenter;

public final class ExploreClipsListFragment_MembersInjector {
  public static void injectPresenter(ExploreClipsListFragment instance,
      ClipsFeedPresenter presenter) {
    instance.presenter = presenter;
  }
}
