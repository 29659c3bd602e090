/*
 * Binds the feed's ad and progress-bar interfaces to their implementations. Blocked-creative
 * lookups, adjacent feed item requests and in-feed ad players are routed to concrete classes. The
 * progress bar consumer and updater interfaces are both resolved to the
 * DiscoveryFeedProgressBarCoordinator that Dagger supplies.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarConsumer
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarCoordinator
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdater
import tv.twitch.android.shared.ads.network.AdjacentFeedItemsApiImpl
import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider
import tv.twitch.android.shared.ads.pub.network.AdjacentFeedItemsApi
import tv.twitch.android.feature.discovery.feed.player.MdfPlayerPool
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdBlockedCreativeManager
import tv.twitch.android.shared.in_feed_ads.video.InFeedAdPlayerProvider

@Module
interface DiscoveryFeedCoreModule {
    /**
     * The feed's in-feed ad requests leave out the creative of the last ad returned.
     */
    @Binds
    fun bindBlockedCreativeIdProvider(manager: InFeedAdBlockedCreativeManager): BlockedCreativeIdProvider

    /**
     * Adjacent feed item requests are served by AdjacentFeedItemsApiImpl.
     */
    @Binds
    fun bindAdjacentFeedItemsApi(impl: AdjacentFeedItemsApiImpl): AdjacentFeedItemsApi

    /**
     * Video ads in the feed play in a player of the feed's pool.
     */
    @Binds
    fun bindInFeedAdPlayerProvider(pool: MdfPlayerPool): InFeedAdPlayerProvider

    /**
     * An interface module can only declare Binds methods abstractly, so methods with bodies live
     * in the companion.
     */
    companion object {
        @Provides
        fun provideDiscoveryFeedProgressConsumer(coordinator: DiscoveryFeedProgressBarCoordinator) : DiscoveryFeedProgressBarConsumer {
            // The coordinator is returned under its consumer interface.
            return coordinator
        }

        @Provides
        fun provideDiscoveryFeedProgressUpdater(coordinator: DiscoveryFeedProgressBarCoordinator) : DiscoveryFeedProgressBarUpdater {
            // The same coordinator type also serves the updater interface, so reads and writes go
            // through the same class.
            return coordinator
        }

        @Provides
        fun provideInFeedAdBitmapProvider(): InFeedDisplayAdBitmapProvider {
            // The method is unscoped, so each injection point gets a new
            // InFeedDisplayAdBitmapProvider.
            return InFeedDisplayAdBitmapProvider()
        }
    }
}
