/*
 * Two static setters assign an ExperimentHelper and a CategoryVideosContentProvider to the
 * fragment's fields by plain reference assignment.
 */
package tv.twitch.android.feature.explore.videolist;

import tv.twitch.android.feature.category.CategoryVideosContentProvider;
import tv.twitch.android.provider.experiments.ExperimentHelper;

public final class ExploreSectionedVideoListFragment_MembersInjector {
  public static void injectExperimentHelper(ExploreSectionedVideoListFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  /**
   * The field named presenter receives a CategoryVideosContentProvider, not a presenter type.
   */
  public static void injectPresenter(ExploreSectionedVideoListFragment instance,
      CategoryVideosContentProvider presenter) {
    instance.presenter = presenter;
  }
}
