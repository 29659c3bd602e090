/*
 * Dagger factory that hands out the display ad cache by calling the module companion's provider
 * method on every get, with no caching of its own.
 */
package tv.twitch.android.shared.in_feed_ads.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.in_feed_ads.DiscoveryFeedDisplayAdCache;

public final class InFeedAdsModule_Companion_ProvideDiscoveryFeedAdCacheFactory implements Factory<DiscoveryFeedDisplayAdCache> {
    public InFeedAdsModule_Companion_ProvideDiscoveryFeedAdCacheFactory() {
    }

    @Override // javax.inject.Provider
    public DiscoveryFeedDisplayAdCache get() {
        return provideDiscoveryFeedAdCache();
    }

    public static DiscoveryFeedDisplayAdCache provideDiscoveryFeedAdCache() {
        // Throws if the provider method returns null, so null never reaches the graph.
        return Preconditions.checkNotNullFromProvides(InFeedAdsModule.Companion.provideDiscoveryFeedAdCache());
    }
}
