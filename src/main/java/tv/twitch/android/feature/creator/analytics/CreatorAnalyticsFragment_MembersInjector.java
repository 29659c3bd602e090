/*
 * Sets the two injectable fields of a CreatorAnalyticsFragment, the collapsible action bar host
 * and the presenter. Each has its own static method, so Dagger can inject a fragment that was
 * created elsewhere.
 */
package tv.twitch.android.feature.creator.analytics;

import dagger.internal.InjectedFieldSignature;

import tv.twitch.android.core.fragments.HasCollapsibleActionBar;

public final class CreatorAnalyticsFragment_MembersInjector {
  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment.hasCollapsibleActionBar")
  public static void injectHasCollapsibleActionBar(CreatorAnalyticsFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  @InjectedFieldSignature("tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment.presenter")
  public static void injectPresenter(CreatorAnalyticsFragment instance,
      CreatorAnalyticsPresenter presenter) {
    instance.presenter = presenter;
  }
}
