/*
 * Tracks page views for a category's clips feed under screen "browse_game" and subscreen
 * "browse_clips". Each view is tagged with the category name and id, injected under the names
 * defined in GamesPagedVideoListTracker. The latency tracker and time profiler are only passed on
 * to ClipsFeedListTracker.
 */
package tv.twitch.android.feature.category

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker

class GameClipsFeedListTracker @Inject constructor(
        @param:Named(GamesPagedVideoListTracker.GAME_NAME) private val gameName: String?,
        @param:Named(GamesPagedVideoListTracker.GAME_ID) private val gameId: String?,
        private val pageViewTracker: PageViewTracker,
        latencyTracker: LatencyTracker,
    timeProfiler: TimeProfiler
) : ClipsFeedListTracker("browse_game", pageViewTracker, latencyTracker, timeProfiler) {

    companion object {
    }

    override fun getSubscreenName(): String = "browse_clips"

    /**
     * The base class's screen name fills the channelName slot; gameName, gameId and isRecommended
     * may each be null and are forwarded unchanged.
     */
    override fun trackViewEvents(isRecommended: Boolean?) {
        val channelName = getScreenName()
        pageViewTracker.pageView(channelName, getSubscreenName(), gameName, gameId, isRecommended = isRecommended)
    }
}
