/*
 * Assigns a supplied Navigator directly to the given fragment's navigator field, with no null
 * check.
 */
package tv.twitch.android.feature.explore.search;

import tv.twitch.android.navigator.Navigator;

public final class ExploreSearchBarFragment_MembersInjector {
  public static void injectNavigator(ExploreSearchBarFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
