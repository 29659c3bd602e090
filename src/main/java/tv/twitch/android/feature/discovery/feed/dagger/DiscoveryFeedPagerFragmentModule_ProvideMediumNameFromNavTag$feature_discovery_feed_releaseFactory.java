/*
 * Maps a NavTag to a medium-name String through the module method
 * provideMediumNameFromNavTag$feature_discovery_feed_release. The NavTag comes through a provider,
 * and the NavTag factory in this package produces that same type from a Fragment.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_ProvideMediumNameFromNavTag$feature_discovery_feed_releaseFactory implements Factory<String> {
  private final DiscoveryFeedPagerFragmentModule module;
  private final Provider<NavTag> navTagProvider;

  public DiscoveryFeedPagerFragmentModule_ProvideMediumNameFromNavTag$feature_discovery_feed_releaseFactory(DiscoveryFeedPagerFragmentModule module, Provider<NavTag> navTagProvider) {
    this.module = module;
    this.navTagProvider = navTagProvider;
  }

  @Override
  public String get() {
    // Fetches the NavTag on each call, and no name is stored between calls.
    return provideMediumNameFromNavTag$feature_discovery_feed_release(this.module, this.navTagProvider.get());
  }

  public static DiscoveryFeedPagerFragmentModule_ProvideMediumNameFromNavTag$feature_discovery_feed_releaseFactory create(DiscoveryFeedPagerFragmentModule module, Provider<NavTag> navTagProvider) {
    return new DiscoveryFeedPagerFragmentModule_ProvideMediumNameFromNavTag$feature_discovery_feed_releaseFactory(module, navTagProvider);
  }

  public static String provideMediumNameFromNavTag$feature_discovery_feed_release(
      DiscoveryFeedPagerFragmentModule instance, NavTag navTag) {
    // A null from the module is turned into a NullPointerException, while empty strings are not
    // rejected.
    return Preconditions.checkNotNullFromProvides(instance.provideMediumNameFromNavTag$feature_discovery_feed_release(navTag));
  }
}
