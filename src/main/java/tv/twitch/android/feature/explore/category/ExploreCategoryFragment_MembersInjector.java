/*
 * Static setters that assign each injected dependency of an ExploreCategoryFragment to the
 * matching field: two experiment helpers, the navigator and two presenters. Each method writes
 * exactly one field and reads nothing, so they can run in any order. The fields must be reachable
 * from this package for the direct assignments to compile.
 */
package tv.twitch.android.feature.explore.category;

import tv.twitch.android.feature.category.header.GamesFollowButtonPresenter;
import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment;
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment;
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutPresenter;

public final class ExploreCategoryFragment_MembersInjector {
  public static void injectFeaturedClipsExperiment(ExploreCategoryFragment instance,
      FeaturedClipsExperiment featuredClipsExperiment) {
    instance.featuredClipsExperiment = featuredClipsExperiment;
  }

  public static void injectMultiLanguageSelectorExperiment(ExploreCategoryFragment instance,
      MultiLanguageSelectorExperiment multiLanguageSelectorExperiment) {
    instance.multiLanguageSelectorExperiment = multiLanguageSelectorExperiment;
  }

  public static void injectNavigator(ExploreCategoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores the reference itself, so the fragment and the injecting side share one presenter
   * object.
   */
  public static void injectGamesFollowButtonPresenter(ExploreCategoryFragment instance,
      GamesFollowButtonPresenter gamesFollowButtonPresenter) {
    instance.gamesFollowButtonPresenter = gamesFollowButtonPresenter;
  }

  /**
   * As with the other setters, a null argument is stored as given; nothing here checks it.
   */
  public static void injectDjCategoryCalloutPresenter(ExploreCategoryFragment instance,
      DjCategoryCalloutPresenter djCategoryCalloutPresenter) {
    instance.djCategoryCalloutPresenter = djCategoryCalloutPresenter;
  }
}
