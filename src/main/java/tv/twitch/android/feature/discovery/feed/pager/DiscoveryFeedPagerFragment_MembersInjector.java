/*
 * Static setters that each store one dependency in a matching field of the pager fragment, with no
 * null checks or other side effects. No two setters write the same field, so they can run in any
 * order, and calling one again simply overwrites the earlier value.
 */
package tv.twitch.android.feature.discovery.feed.pager;

import android.content.ContextWrapper;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;

import tv.twitch.android.feature.discovery.feed.FeedThemeHelper;
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider;
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject;

public final class DiscoveryFeedPagerFragment_MembersInjector {
  public static void injectPresenter(DiscoveryFeedPagerFragment instance,
      DiscoveryFeedPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Typed over Object, so this single injector can serve child fragments of any class.
   */
  public static void injectChildFragmentInjector(DiscoveryFeedPagerFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * The qualifier picks out the ContextWrapper bound under this exact name, not just any
   * ContextWrapper.
   */
  @Named("DiscoveryFeedContextWrapper")
  public static void injectContextWrapper(DiscoveryFeedPagerFragment instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }

  public static void injectInFeedDisplayAdHeightProvider(DiscoveryFeedPagerFragment instance,
      InFeedDisplayAdHeightProvider inFeedDisplayAdHeightProvider) {
    instance.inFeedDisplayAdHeightProvider = inFeedDisplayAdHeightProvider;
  }

  public static void injectFeedThemeHelper(DiscoveryFeedPagerFragment instance,
      FeedThemeHelper feedThemeHelper) {
    instance.feedThemeHelper = feedThemeHelper;
  }

  /**
   * The subject is stored as passed; nothing here subscribes to it or emits on it.
   */
  public static void injectPlayerVisibilitySubject(DiscoveryFeedPagerFragment instance,
      PlayerVisibilitySubject playerVisibilitySubject) {
    instance.playerVisibilitySubject = playerVisibilitySubject;
  }
}
