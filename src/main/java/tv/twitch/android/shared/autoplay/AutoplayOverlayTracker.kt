/*
 * Builds analytics properties for a recommended video shown in the autoplay overlay and sends them
 * as player recommendation events. Each public event method calls getPropertiesForPlayerRecEvent,
 * which sorts the model into a VOD or clip branch. Each branch sets the type and the shared player
 * properties through PlayerTrackingUtil, then stores a JSON string under "recommendation". The
 * session id and contentType are read when each event is built, not stored ahead of time.
 */
package tv.twitch.android.shared.autoplay

import org.json.JSONObject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.autoplay.models.RecommendationSource
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager
import tv.twitch.android.shared.player.trackers.PlayerTrackingUtil

/**
 * contentType is mutable and is read only when clip properties are built, so setting it changes
 * the "content" value of later clip events.
 */
class AutoplayOverlayTracker<T : Playable>(
    private val mPlaybackSessionIdManager: PlaybackSessionIdManager,
    private val mPlayerType: VideoRequestPlayerType,
    private val mCurrentMode: ContentMode,
    private val mAnalyticsTracker: AnalyticsTracker,
    private val playerTrackingUtil: PlayerTrackingUtil,
    var contentType: RecommendationSource = RecommendationSource.SIMILAR
) {

    /**
     * One property map is built and sent under both event names, so the two events always carry
     * the same data.
     */
    fun onPlayerRecShow(model: T) {
        val propertiesForPlayerRecEvent = getPropertiesForPlayerRecEvent(model)
        mAnalyticsTracker.trackEvent("player_rec_show", propertiesForPlayerRecEvent)
        mAnalyticsTracker.trackEvent("player_rec_show_featured", propertiesForPlayerRecEvent)
    }

    fun onPlayerRecAutoPlay(model: T) {
        mAnalyticsTracker.trackEvent("player_rec_autoplay", getPropertiesForPlayerRecEvent(model))
    }

    fun onPlayerRecSelect(model: T) {
        mAnalyticsTracker.trackEvent("player_rec_select", getPropertiesForPlayerRecEvent(model))
    }

    /**
     * The VOD check runs first. A Playable that is neither a VodModel nor a ClipModel gets an
     * empty map, so its event is still tracked but has no properties.
     */
    fun getPropertiesForPlayerRecEvent(model: T): Map<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        if (model is VodModel) {
            addVodProperties(model, hashMap)
        } else if (model is ClipModel) {
            addClipProperties(model, hashMap)
        }
        return hashMap
    }

    private fun addVodProperties(vodModel: VodModel, hashMap: HashMap<String, Any?>) {
        hashMap["type"] = "vod"
        // The session id is read from the manager on every call, so each event carries the session
        // that is current at that moment.
        playerTrackingUtil.addDefaultVideoEvents(hashMap, mPlaybackSessionIdManager.playbackSessionId, vodModel.channelName, vodModel, mPlayerType, mCurrentMode, null, null)
        val jSONObject = JSONObject()
        jSONObject.put("vod_id", vodModel.id)
        // For VODs the content value is always the literal "similar", whatever contentType holds.
        jSONObject.put("content", "similar")
        // The recommendation is stored as a JSON string rather than a nested map, for example
        // {"vod_id":"v123","content":"similar"}.
        hashMap["recommendation"] = jSONObject.toString()
    }

    private fun addClipProperties(clipModel: ClipModel, hashMap: HashMap<String, Any?>) {
        hashMap["type"] = "clip"
        playerTrackingUtil.addDefaultVideoEvents(hashMap, mPlaybackSessionIdManager.playbackSessionId, clipModel.broadcasterDisplayName, clipModel, mPlayerType, mCurrentMode, null, null)
        val jSONObject = JSONObject()
        // The clip's slug goes under the same "vod_id" key that VODs use.
        jSONObject.put("vod_id", clipModel.clipSlugId)
        jSONObject.put("content", contentType.analyticsName)
        hashMap["recommendation"] = jSONObject.toString()
    }

    companion object {
        /**
         * The shared PlaybackSessionIdManager and a new PlayerTrackingUtil are wired in, and
         * contentType keeps its SIMILAR default until a caller changes it.
         */
        fun <T : Playable> create(playerType: VideoRequestPlayerType, contentMode: ContentMode, analyticsTracker: AnalyticsTracker): AutoplayOverlayTracker<T> {
            return AutoplayOverlayTracker(PlaybackSessionIdManager, playerType, contentMode, analyticsTracker, PlayerTrackingUtil())
        }
    }
}
