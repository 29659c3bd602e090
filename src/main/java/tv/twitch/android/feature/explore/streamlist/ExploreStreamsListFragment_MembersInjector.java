/*
 * Holds two static setters that write an ExperimentHelper and a StreamsListPresenter into the
 * fragment's fields; neither reads the other's field, so they can run in any order.
 */
package tv.twitch.android.feature.explore.streamlist;

import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.shared.streams.list.StreamsListPresenter;

public final class ExploreStreamsListFragment_MembersInjector {
  public static void injectExperimentHelper(ExploreStreamsListFragment instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  /**
   * Overwrites any presenter already set, so the last call wins.
   */
  public static void injectPresenter(ExploreStreamsListFragment instance,
      StreamsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
