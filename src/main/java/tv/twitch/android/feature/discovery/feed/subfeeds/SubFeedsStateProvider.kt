/*
 * Read side of the per-tab feed location state, streamed as a Flowable.
 */
package tv.twitch.android.feature.discovery.feed.subfeeds

import io.reactivex.Flowable
import tv.twitch.android.models.feed.FeedLocation

interface SubFeedsStateProvider {
    fun feedLocationForTab(forTab: Int): Flowable<FeedLocation>
}
