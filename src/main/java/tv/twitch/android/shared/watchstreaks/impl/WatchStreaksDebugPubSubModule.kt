package tv.twitch.android.shared.watchstreaks.impl

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate

@Module
abstract class WatchStreaksDebugPubSubModule {
    @Binds
    abstract fun bindViewerMilestoneDebugPubSubEventProvider(
        dispatcher: SharedEventDispatcher<ViewerMilestonePubSubUpdate>
    ): DataProvider<ViewerMilestonePubSubUpdate>

    @Binds
    abstract fun bindViewerMilestoneDebugPubSubEventUpdater(
        dispatcher: SharedEventDispatcher<ViewerMilestonePubSubUpdate>
    ): DataUpdater<ViewerMilestonePubSubUpdate>

    companion object {
        /**
         * One dispatcher for the whole graph, so every debug milestone update goes through the
         * same instance.
         */
        @Provides
        @Singleton
        fun provideViewerMilestoneDebugPubSubEventDispatcher(): SharedEventDispatcher<ViewerMilestonePubSubUpdate> = SharedEventDispatcher()
    }
}
