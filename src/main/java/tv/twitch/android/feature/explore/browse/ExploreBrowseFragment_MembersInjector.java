/*
 * Static setters that write injected dependencies straight into an ExploreBrowseFragment's fields,
 * one field per method. Each call only assigns its own field, so the two can run in any order; the
 * fields must be visible within the package for these assignments to compile.
 */
package tv.twitch.android.feature.explore.browse;

import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment;

public final class ExploreBrowseFragment_MembersInjector {
  public static void injectMultiLanguageSelectorExperiment(
      ExploreBrowseFragment instance,
      MultiLanguageSelectorExperiment multiLanguageSelectorExperiment) {
    instance.multiLanguageSelectorExperiment = multiLanguageSelectorExperiment;
  }

  public static void injectNavigator(ExploreBrowseFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
