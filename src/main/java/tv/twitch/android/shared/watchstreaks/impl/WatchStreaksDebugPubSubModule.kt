package tv.twitch.android.shared.watchstreaks.impl

import javax.inject.Singleton
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate

abstract class WatchStreaksDebugPubSubModule {
    companion object {
        /**
         * One dispatcher for the whole graph, so every debug milestone update goes through the
         * same instance.
         */
        @Singleton
        fun provideViewerMilestoneDebugPubSubEventDispatcher(): SharedEventDispatcher<ViewerMilestonePubSubUpdate> = SharedEventDispatcher()
    }
}
