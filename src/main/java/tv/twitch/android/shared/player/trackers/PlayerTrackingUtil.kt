/*
 * Fills a mutable event-property map with the common video-playback fields, keyed by EventProperty
 * names. Which keys get written depends on the inputs: a VodTrackingType adds VOD fields, a stream
 * without one adds broadcast id and software, and stories content overwrites the VOD id and type.
 */
package tv.twitch.android.shared.player.trackers

import javax.inject.Inject
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodTrackingType

class PlayerTrackingUtil @Inject constructor() {
    fun addDefaultVideoEvents(
        properties: MutableMap<String, Any?>,
        playSessionId: String?,
        channel: String?,
        vodTrackingModel: VodTrackingType?,
        player: VideoRequestPlayerType?,
        contentMode: ContentMode?,
        streamModel: StreamModel?,
        broadcasterSoftware: String?,
        vodId: String? = null
    ) {
        properties[EventProperty.PLAY_SESSION_ID.toString()] = playSessionId
        properties[EventProperty.CHANNEL.toString()] = channel
        // An event counts as live exactly when no VodTrackingType is passed, so a clip or VOD is
        // never live.
        properties[EventProperty.LIVE.toString()] = vodTrackingModel == null
        properties[EventProperty.CONTENT_MODE.toString()] = contentMode?.toString()
        properties[EventProperty.PLAYER.toString()] = player?.toString()
        if (vodTrackingModel != null) {
            properties[EventProperty.VOD_TYPE.toString()] = vodTrackingModel.vodTrackingType
            properties[EventProperty.VOD_ID.toString()] = vodTrackingModel.vodTrackingId
            properties[EventProperty.BROADCAST_ID.toString()] = vodTrackingModel.broadcastId
        } else if (streamModel != null) {
            // Null or empty software is left out, so the key stays absent rather than blank.
            if (broadcasterSoftware != null && broadcasterSoftware.isNotEmpty()) {
                properties[EventProperty.BROADCASTER_SOFTWARE.toString()] = broadcasterSoftware
            }
            properties[EventProperty.BROADCAST_ID.toString()] = streamModel.id
        }
        // Runs after the VOD branch, so for STORIES_VIDEO the given vodId and the mode name
        // replace any VOD_ID and VOD_TYPE set above.
        when (contentMode) {
            ContentMode.STORIES_VIDEO -> {
                properties[EventProperty.VOD_ID.toString()] = vodId
                properties[EventProperty.VOD_TYPE.toString()] = contentMode.toString()
            }
            else -> {}
        }
    }
}
