/*
 * Creates one overflow-menu visibility event dispatcher per fragment scope and exposes it through
 * read and write interfaces. The provider and updater methods are unscoped but return the scoped
 * dispatcher. A publisher and an observer in the same fragment therefore share one instance.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent

@Module
interface DiscoveryFeedPagerSharedDataModule {
    companion object {
        /**
         * One dispatcher per pager fragment, so the overlays' Show events reach that pager's
         * overflow menu coordinator.
         */
        @Provides
        @FragmentScoped
        fun provideDiscoveryFeedOverflowVisibilityEventDispatcher(): SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> = SharedEventDispatcher()

        /**
         * No scope here: it only hands back the fragment-scoped dispatcher, so observers read what
         * updaters send.
         */
        @Provides
        fun provideDiscoveryFeedOverflowVisibilityEventProvider(dispatcher: SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>): DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent> =
            dispatcher

        /**
         * This returns the same dispatcher as the provider above, under its write interface.
         */
        @Provides
        fun provideDiscoveryFeedOverflowVisibilityEventUpdater(dispatcher: SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>): DataUpdater<DiscoveryFeedOverflowMenuVisibilityEvent> =
            dispatcher
    }
}
