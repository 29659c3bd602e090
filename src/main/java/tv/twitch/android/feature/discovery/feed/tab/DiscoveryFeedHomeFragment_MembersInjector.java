/*
 * Static setters that each write one dependency into its own field of the home fragment, without
 * null checks. Because no two setters share a field, they can be called in any order, and calling
 * one twice keeps only the latest value.
 */
package tv.twitch.android.feature.discovery.feed.tab;

import android.content.ContextWrapper;

import javax.inject.Named;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.feature.discovery.feed.FeedThemeHelper;
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu;
import tv.twitch.android.shared.viewerlanding.ViewerLandingNavHelper;

public final class DiscoveryFeedHomeFragment_MembersInjector {
  public static void injectHasCollapsibleActionBar(DiscoveryFeedHomeFragment instance,
      HasCollapsibleActionBar hasCollapsibleActionBar) {
    instance.hasCollapsibleActionBar = hasCollapsibleActionBar;
  }

  public static void injectViewerLandingNavHelper(DiscoveryFeedHomeFragment instance,
      ViewerLandingNavHelper viewerLandingNavHelper) {
    instance.viewerLandingNavHelper = viewerLandingNavHelper;
  }

  public static void injectPresenter(DiscoveryFeedHomeFragment instance,
      DiscoveryFeedHomePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The same name appears on the pager and overflow menu fragments, so all three request the same
   * binding key for their ContextWrapper.
   */
  @Named("DiscoveryFeedContextWrapper")
  public static void injectContextWrapper(DiscoveryFeedHomeFragment instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }

  public static void injectDebugToolbarMenu(DiscoveryFeedHomeFragment instance,
      DebugToolbarMenu debugToolbarMenu) {
    instance.debugToolbarMenu = debugToolbarMenu;
  }

  public static void injectFeedThemeHelper(DiscoveryFeedHomeFragment instance,
      FeedThemeHelper feedThemeHelper) {
    instance.feedThemeHelper = feedThemeHelper;
  }

  /**
   * The experience value is stored as passed, with no check on what it holds.
   */
  public static void injectExperience(DiscoveryFeedHomeFragment instance, Experience experience) {
    instance.experience = experience;
  }
}
