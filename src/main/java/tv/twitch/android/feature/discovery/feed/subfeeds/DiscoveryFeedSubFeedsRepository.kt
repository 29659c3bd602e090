/*
 * Keeps the selected feed location for each feed tab, read as a stream and changed through a
 * setter. Because it is a singleton, every injected provider and updater shares this state.
 */
package tv.twitch.android.feature.discovery.feed.subfeeds

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.feature.discovery.feed.config.ExperimentControlledFeedTabsConfig
import tv.twitch.android.models.feed.FeedLocation

@Singleton
class DiscoveryFeedSubFeedsRepository @Inject constructor(
    feedTabsConfig: ExperimentControlledFeedTabsConfig
) : SubFeedsStateProvider, SubFeedsStateUpdater {

    /**
     * Maps each tab index to an observer seeded with that tab's active location. For example,
     * locations [A, B] give tab 0 → A and tab 1 → B.
     */
    private val feedLocationForTab: Map<Int, StateObserver<FeedLocation>> = feedTabsConfig
        .activeFeedLocations
        .withIndex()
        .associate { (index, feedLocation) -> index to StateObserver(feedLocation) }

    override fun feedLocationForTab(forTab: Int): Flowable<FeedLocation> {
        // An unknown tab gets an empty Flowable. Consecutive equal locations are emitted only
        // once.
        return feedLocationForTab[forTab]?.stateObserver()?.distinctUntilChanged() ?: Flowable.empty()
    }

    override fun switchFeedLocationForTab(feedLocation: FeedLocation, onTab: Int) {
        // Does nothing for a tab outside the configured range.
        feedLocationForTab[onTab]?.pushState(feedLocation)
    }
}
