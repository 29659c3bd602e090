package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

/**
 * The medium name is derived from the NavTag, which is in turn read from the pager fragment.
 */
public final class DiscoveryFeedPagerFragmentModule_ProvideMediumNameFromNavTag$feature_discovery_feed_releaseFactory implements Factory<String> {
  public static String provideMediumNameFromNavTag$feature_discovery_feed_release(
      DiscoveryFeedPagerFragmentModule instance, NavTag navTag) {
    // Fails here if the module maps the NavTag to null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediumNameFromNavTag$feature_discovery_feed_release(navTag));
  }
}
