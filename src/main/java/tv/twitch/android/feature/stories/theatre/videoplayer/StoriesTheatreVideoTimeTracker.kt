/*
 * Sends an n_second_play analytics event when the reported playback time lands exactly on one of
 * three marks. Each event is tagged with the screen, medium and content names injected at
 * construction, plus the video asset id.
 */
package tv.twitch.android.feature.stories.theatre.videoplayer

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.player.VideoRequestPlayerType

class StoriesTheatreVideoTimeTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    @Named("screenName") private val screenName: String,
    @Named("medium") private val medium: String,
    @Named("content") private val content: String,
) {
    /**
     * These marks are matched by exact equality. A call with 15000 fires, while 14999 or 15001
     * does not, and a repeated call at the same mark fires again.
     */
    private val trackedSecondIntervalsMs = listOf(
        5000,
        15000,
        45000,
    )

    /**
     * A new map is built on each call, so the vod_id added for one event never carries into the
     * next.
     */
    private fun buildPropertiesMap(): MutableMap<String, String> {
        return mutableMapOf(
            "content_mode" to ContentMode.STORIES_VIDEO.toString(),
            "vod_type" to ContentMode.STORIES_VIDEO.toString(),
            "location" to screenName,
            "medium" to medium,
            "content" to content,
            "player" to VideoRequestPlayerType.CREATOR_STORIES.toString(),
        )
    }

    private fun trackNSecondPlay(videoAssetId: String) {
        val propertiesMap = buildPropertiesMap()
        propertiesMap["vod_id"] = videoAssetId
        analyticsTracker.trackEvent("n_second_play", propertiesMap)
    }

    internal fun maybeTrackVideoTimeEvent(
        timeMilliSeconds: Int,
        videoAssetId: String
    ) {
        if (trackedSecondIntervalsMs.contains(timeMilliSeconds)) {
            trackNSecondPlay(videoAssetId)
        }
    }
}
