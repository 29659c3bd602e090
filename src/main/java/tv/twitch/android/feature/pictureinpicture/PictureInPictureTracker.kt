/*
 * Sends a pip-player-event analytics event when the PiP player is opened, closed or re-entered.
 * The three public methods differ only in the event_type string they pass to pipPlayerEvent. That
 * method fills a property map with the default video properties for the PIP player type, adds the
 * event type, the width percentage and the popout player size, and then hands the map to
 * AnalyticsTracker.
 */
package tv.twitch.android.feature.pictureinpicture

import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.trackers.PlayerTrackingUtil

class PictureInPictureTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val playerTrackingUtil: PlayerTrackingUtil
) {

    fun trackPipPlayerClose(
        playbackSessionId: String?,
        channelId: String?,
        vod: VodModel?,
        percentWidth: Float,
        contentMode: ContentMode
    ) {
        pipPlayerEvent("close", playbackSessionId, channelId, vod, percentWidth, contentMode)
    }

    fun trackPipPlayerOpen(
        playbackSessionId: String?,
        channelId: String?,
        vod: VodModel?,
        percentWidth: Float,
        contentMode: ContentMode
    ) {
        pipPlayerEvent("open", playbackSessionId, channelId, vod, percentWidth, contentMode)
    }

    fun trackPipPlayerReenter(
        playbackSessionId: String?,
        channelId: String?,
        vod: VodModel?,
        percentWidth: Float,
        contentMode: ContentMode
    ) {
        pipPlayerEvent("re-enter", playbackSessionId, channelId, vod, percentWidth, contentMode)
    }

    /**
     * Later writes land on top of what addDefaultVideoEvents put in the map, so event_type and
     * percent_width win if the defaults use those keys.
     */
    private fun pipPlayerEvent(
        eventType: String,
        playbackSessionId: String?,
        channelId: String?,
        vod: VodModel?,
        percentWidth: Float,
        contentMode: ContentMode
    ) {
        val propertyMap = HashMap<String, Any?>()
        // The two trailing arguments are null for every PiP event.
        playerTrackingUtil.addDefaultVideoEvents(
            propertyMap,
            channelId,
            playbackSessionId,
            vod,
            VideoRequestPlayerType.PIP,
            contentMode,
            null,
            null
        )

        propertyMap[EVENT_TYPE] = eventType
        // Stored as a Double, so, for example, 0.25f is sent as 0.25 rather than as a Float.
        propertyMap[PERCENT_WIDTH] = percentWidth.toDouble()
        @Suppress("UNCHECKED_CAST")
        PlayerSize.Popout.addToProperties(propertyMap as MutableMap<String, Any>)

        analyticsTracker.trackEvent(PIP_PLATER_EVENT, propertyMap)
    }

    private companion object {
        private const val PIP_PLATER_EVENT = "pip-player-event"
        private const val EVENT_TYPE = "event_type"
        private const val PERCENT_WIDTH = "percent_width"
    }
}
