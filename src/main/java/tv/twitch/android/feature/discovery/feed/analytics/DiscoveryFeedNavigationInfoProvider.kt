/*
 * Relays DiscoveryFeedNavigationInfo from writers to readers as a singleton, so every injection
 * point shares one dispatcher. pushUpdate hands each value to the EventDispatcher, and
 * dataObserver exposes its stream. No latest value is kept here, so what a late subscriber sees
 * depends on EventDispatcher.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo

@Singleton
class DiscoveryFeedNavigationInfoProvider @Inject constructor() :
    DataProvider<DiscoveryFeedNavigationInfo>,
    DataUpdater<DiscoveryFeedNavigationInfo> {

    private val eventDispatcher = EventDispatcher<DiscoveryFeedNavigationInfo>()

    override fun pushUpdate(newData: DiscoveryFeedNavigationInfo) {
        eventDispatcher.pushEvent(newData)
    }

    override fun dataObserver(): Flowable<DiscoveryFeedNavigationInfo> {
        return eventDispatcher.eventObserver()
    }
}
