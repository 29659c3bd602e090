/*
 * Sets the fragment's presenter field to the supplied SearchPresenter by direct assignment, so a
 * null argument is stored as is.
 */
package tv.twitch.android.feature.explore.search;

import tv.twitch.android.search.SearchPresenter;

public final class ExploreSearchFragment_MembersInjector {
  public static void injectPresenter(ExploreSearchFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
