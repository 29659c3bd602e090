package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarConsumer
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarCoordinator
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdater
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider

@Module
interface DiscoveryFeedCoreModule {
    /**
     * Both provider methods return the same coordinator type, so consumers and updaters only share
     * progress state if the coordinator is scoped.
     */
    companion object {
        @Provides
        fun provideDiscoveryFeedProgressConsumer(coordinator: DiscoveryFeedProgressBarCoordinator) : DiscoveryFeedProgressBarConsumer {
            return coordinator
        }

        @Provides
        fun provideDiscoveryFeedProgressUpdater(coordinator: DiscoveryFeedProgressBarCoordinator) : DiscoveryFeedProgressBarUpdater {
            return coordinator
        }

        @Provides
        fun provideInFeedAdBitmapProvider(): InFeedDisplayAdBitmapProvider {
            // A new instance is built on each injection, since this binding carries no scope.
            return InFeedDisplayAdBitmapProvider()
        }
    }
}
