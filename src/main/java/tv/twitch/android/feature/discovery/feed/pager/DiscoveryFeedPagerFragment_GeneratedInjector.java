/*
 * Declares one void method that takes a pager fragment for member injection.
 */
package tv.twitch.android.feature.discovery.feed.pager;

public interface DiscoveryFeedPagerFragment_GeneratedInjector {
  void injectDiscoveryFeedPagerFragment(DiscoveryFeedPagerFragment discoveryFeedPagerFragment);
}
