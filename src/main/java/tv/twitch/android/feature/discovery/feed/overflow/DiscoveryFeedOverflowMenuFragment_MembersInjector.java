/*
 * Assigns a presenter factory and a named context wrapper straight onto an overflow menu
 * fragment's fields through static setters, with no checks.
 */
package tv.twitch.android.feature.discovery.feed.overflow;

import android.content.ContextWrapper;

import javax.inject.Named;

public final class DiscoveryFeedOverflowMenuFragment_MembersInjector {
  public static void injectPresenterFactory(DiscoveryFeedOverflowMenuFragment instance,
      DiscoveryFeedOverflowMenuPresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * The qualifier marks which ContextWrapper binding belongs in this field; the setter itself just
   * stores whatever it receives.
   */
  @Named("DiscoveryFeedContextWrapper")
  public static void injectContextWrapper(DiscoveryFeedOverflowMenuFragment instance,
      ContextWrapper contextWrapper) {
    instance.contextWrapper = contextWrapper;
  }
}
