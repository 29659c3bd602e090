/*
 * Declares one void method that takes the home fragment for member injection.
 */
package tv.twitch.android.feature.discovery.feed.tab;

public interface DiscoveryFeedHomeFragment_GeneratedInjector {
  void injectDiscoveryFeedHomeFragment(DiscoveryFeedHomeFragment discoveryFeedHomeFragment);
}
