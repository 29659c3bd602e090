/*
 * Sends analytics events for one clip and its portrait asset, all built from one shared, mutable
 * property map. Display start starts a timer keyed by the clip slug and sends item_display;
 * display end stops that timer and adds the duration before sending item_display_end, so start
 * must come before end for a duration to be recorded. Click methods write click_subsection into
 * the map and send item_click, while the update methods set is_complete and is_following. Because
 * the map is changed in place and keys are never removed, any key set once rides along on every
 * later event.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.channelId
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class PortraitClipTheatreTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val clipModel: ClipModel,
    private val clipAsset: ClipAsset,
    private val screenName: String,
    private val timeProfiler: TimeProfiler,
) {
    // Built once per tracker, so the item tracking id stays the same for all of its events
    private val baseProperties: MutableMap<String, Any?> by lazy {
        // Every event sends this same map instance, so click_subsection, display_duration and
        // is_following stay on later events once set; is_complete starts false until
        // updateIsCompleteProperty changes it.
        mutableMapOf(
            "location" to screenName,
            "channel_id" to clipModel.channelId.toString(),
            "item_tracking_id" to UUID.randomUUID().toString(),
            "play_session_id" to PlaybackSessionIdManager.playbackSessionId,
            "content_type" to ContentType.CLIP.trackingString,
            "category" to clipModel.game.orEmpty(),
            "category_id" to clipModel.gameId,
            "title" to clipModel.title,
            "is_live" to clipModel.isBroadcasterLive,
            "clip_slug" to clipModel.clipSlugId,
            "is_clip_featured" to clipModel.isFeatured,
            "video_orientation" to clipAsset.videoOrientation.trackingValue,
            "aspect_ratio" to clipAsset.aspectRatio,
            "clip_asset_type" to clipAsset.type.trackingValue,
            "clip_asset_id" to clipAsset.id,
            "is_complete" to false,
        )
    }

    fun trackAvatarClicked() {
        trackItemClick("avatar")
    }

    fun trackChannelNameClicked() {
        trackItemClick("channel")
    }

    fun trackItemDisplayEnd() {
        // Overwrites any earlier duration in the map; the value is null whenever endTimer returns
        // null.
        baseProperties["display_duration"] = getDisplayDuration()
        analyticsTracker.trackEvent("item_display_end", baseProperties)
    }

    fun trackItemDisplayStart() {
        // Uses the clip slug as the timer key, the same key getDisplayDuration ends, which pairs a
        // display end with this start.
        timeProfiler.startTimer(clipModel.clipSlugId)
        analyticsTracker.trackEvent("item_display", baseProperties)
    }

    fun trackMetadataCollapsed() {
        trackItemClick("description_collapse")
    }

    fun trackMetadataExpanded() {
        trackItemClick("description_expand")
    }

    fun trackMuteClicked() {
        trackItemClick("mute")
    }

    fun trackPauseClicked() {
        trackItemClick("pause")
    }

    fun trackResumeClicked() {
        trackItemClick("resume")
    }

    fun trackUnmuteClicked() {
        trackItemClick("unmute")
    }

    fun updateIsCompleteProperty(isComplete: Boolean) {
        baseProperties["is_complete"] = isComplete
    }

    fun updateIsFollowingProperty(isFollowing: Boolean) {
        // The map starts without is_following, so events sent before the first call lack the key
        // entirely.
        baseProperties["is_following"] = isFollowing
    }

    private fun getDisplayDuration(): Long? {
        return timeProfiler.endTimer(clipModel.clipSlugId)?.getTotalDuration()
    }

    /**
     * Shared by every click method; the subsection stays in the map, so a later item_display or
     * item_display_end also carries the last clicked subsection.
     */
    private fun trackItemClick(subsection: String) {
        baseProperties["click_subsection"] = subsection
        analyticsTracker.trackEvent("item_click", baseProperties)
    }
}
