/*
 * Fills the four injectable fields of a CreatorAnalyticsAllStreamSummariesListFragment: the
 * bottom-navigation host, the collapsible action bar host, the menu item provider and the
 * presenter. Each field has its own static setter, so Dagger can call them separately on a
 * fragment it did not construct. Each assignment is a plain field write with no null check.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist;

import dagger.internal.InjectedFieldSignature;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class CreatorAnalyticsAllStreamSummariesListFragment_MembersInjector {
  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment.hasBottomNavigation")
  public static void injectHasBottomNavigation(
      CreatorAnalyticsAllStreamSummariesListFragment instance,
      HasBottomNavigation hasBottomNavigation) {
    // Overwrites any value already in the field, so a second injection replaces the first.
    instance.hasBottomNavigation = hasBottomNavigation;
  }

  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment.hasCollapsibleActionBar")
  public static void injectHasCollapsibleActionBar(
      CreatorAnalyticsAllStreamSummariesListFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment.menuItemProvider")
  public static void injectMenuItemProvider(
      CreatorAnalyticsAllStreamSummariesListFragment instance,
      PrimaryFragmentActivityMenuItemProvider menuItemProvider) {
    instance.menuItemProvider = menuItemProvider;
  }

  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment.presenter")
  public static void injectPresenter(CreatorAnalyticsAllStreamSummariesListFragment instance,
      CreatorAnalyticsAllStreamSummariesListPresenter presenter) {
    // Nothing here checks that the other three fields were set first; each setter stands alone.
    instance.presenter = presenter;
  }
}
