/*
 * Static setter that stores the injected games list presenter factory in an
 * ExploreCategoryListFragment's field; it only assigns the reference.
 */
package tv.twitch.android.feature.explore.categorylist;

import tv.twitch.android.shared.games.list.GamesListPresenter;

public final class ExploreCategoryListFragment_MembersInjector {
  public static void injectPresenterFactory(ExploreCategoryListFragment instance,
      GamesListPresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
