package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent

@Module
interface DiscoveryFeedPagerSharedDataModule {
    companion object {
        /**
         * Unscoped, so each injection gets its own dispatcher; publishers and listeners share
         * events only when they receive the same instance.
         */
        @Provides
        fun provideDiscoveryFeedOverflowVisibilityEventDispatcher(): SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> = SharedEventDispatcher()
    }
}
