/*
 * Sends analytics events for one story at a time as the viewer theatre shows it, as the viewer
 * interacts with it and as it ends. trackStoriesDisplay builds the shared properties map, records
 * the start time, sends the display event and starts a load-latency timer. Later events reuse that
 * same map. trackStoriesDisplayEnd adds the duration and the end reason to the map, sends the end
 * event and then empties the map. The session id is copied into the map only when it is built, so
 * setStoriesSessionId must run before trackStoriesDisplay for the id to appear. Calls that carry a
 * brief id are ignored unless the id matches the story in the current map.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.reactions.network.ReactionModel

class CreatorBriefsViewerTheatreTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val accountManager: TwitchAccountManager,
    private val latencyTracker: LatencyTracker,
    private val reactionsTracker: CreatorBriefsReactionsTracker,
) {
    companion object {
        private const val BASE_TYPE_KEY = "base_type"
        private const val CHANNEL_ID_KEY = "channel_id"
        private const val CLIP_SLUG_KEY = "clip_slug"
        private const val CREATION_TIME_KEY = "creation_time"
        private const val DISPLAY_DURATION_KEY = "display_duration"
        private const val END_WITH_KEY = "end_with"
        private const val EXPIRATION_TIME_KEY = "expiration_time"
        private const val IS_FOLLOWING_KEY = "is_following"
        private const val IS_LIVE_KEY = "is_live"
        private const val ITEM_DETAILS_KEY = "item_details"
        private const val SEGMENT_VALUE_KEY = "segment"
        private const val STORIES_DISPLAY_EVENT = "stories_display"
        private const val STORIES_DISPLAY_END_EVENT = "stories_display_end"
        private const val STORIES_DISPLAY_INTERACTION_EVENT = "stories_display_interaction"
        private const val STORIES_DISPLAY_INTERACTION_ACTION = "action"
        private const val STORIES_DISPLAY_ID_KEY = "stories_display_id"
        private const val STORIES_EXPIRATION_TYPE_KEY = "stories_expiration_type"
        private const val STORIES_ID_KEY = "stories_id"
        private const val STORIES_PAGE_LOAD_LATENCY_EVENT = "stories_playback_page_load"
        private const val STORIES_SESSION_ID_KEY = "stories_session_id"
        private const val USER_ID_KEY = "user_id"
        private const val VIDEO_ORIENTATION_KEY = "video_orientation"
    }

    /**
     * Null until setStoriesSessionId runs. Changing it later does not alter a map that has already
     * been built.
     */
    private var storiesSessionId: String? = null
    /**
     * The reset does not clear this field. updatePropertiesMap therefore keeps writing this
     * story's follow state into later maps until the next display replaces it.
     */
    private var currentStory: CreatorBrief? = null
    private var currentlyDisplayedStoryPropertiesMap: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Wall-clock milliseconds taken when the display starts, used to work out display_duration at
     * the end.
     */
    private var displayStartTimeMs = 0L

    private fun buildPropertiesMap(storiesDisplayId: String, brief: CreatorBrief): MutableMap<String, Any?> {
        return mutableMapOf(
            STORIES_DISPLAY_ID_KEY to storiesDisplayId,
            STORIES_ID_KEY to brief.id,
            STORIES_SESSION_ID_KEY to storiesSessionId,
            USER_ID_KEY to accountManager.userId,
            CHANNEL_ID_KEY to brief.creator.id,
            IS_LIVE_KEY to brief.isLive(),
            BASE_TYPE_KEY to brief.baseLayerTrackingValue,
            CLIP_SLUG_KEY to brief.clipSlugIdClipBaseLayer,
            SEGMENT_VALUE_KEY to brief.segmentTrackingValue,
            CREATION_TIME_KEY to brief.createdAtString,
            EXPIRATION_TIME_KEY to brief.expiredAtString,
            STORIES_EXPIRATION_TYPE_KEY to getExpirationType(brief.createdAt, brief.expiredAt),
            IS_FOLLOWING_KEY to brief.creator.followingInfo.isFollowing,
            ITEM_DETAILS_KEY to brief.sourceType.trackingDetails
        )
    }

    /**
     * toHours truncates the span, so 1h59m counts as 1 and gives "1 hour". For example, created at
     * 10:00 and expiring at 22:00 gives 12, which is "12 hours". A span of 13 hours gives "24
     * hours", and 30 hours gives "48 hours". A zero or negative span falls into "1 hour".
     */
    private fun getExpirationType(createdAt: Date, expiredAt: Date): String {
        val timeBetweenMs = expiredAt.time - createdAt.time
        val timeBetweenHours = TimeUnit.MILLISECONDS.toHours(timeBetweenMs)
        return when {
            timeBetweenHours <= 1L -> "1 hour"
            timeBetweenHours <= 12L -> "12 hours"
            timeBetweenHours <= 24L -> "24 hours"
            else -> "48 hours"
        }
    }

    private fun resetCurrentlyDisplayedStoryTrackingData() {
        displayStartTimeMs = 0L
        currentlyDisplayedStoryPropertiesMap = mutableMapOf()
    }

    /**
     * The follow flag is refreshed just before sending, so a follow made during the display shows
     * up. The live map itself is handed to the analytics tracker.
     */
    private fun trackEvent(eventName: String) {
        updatePropertiesMap()
        analyticsTracker.trackEvent(eventName, currentlyDisplayedStoryPropertiesMap)
    }

    private fun trackStoriesAssetLoadStart(storiesDisplayId: String, storyId: String, channelId: String) {
        val timerData = TimerData()
        timerData.put("display_id", storiesDisplayId)
        timerData.put("content_id", storyId)
        timerData.put("content_type", "stories")
        timerData.put("channel_id", channelId)
        latencyTracker.startTracking(STORIES_PAGE_LOAD_LATENCY_EVENT, timerData)
    }

    /**
     * Only is_following is refreshed. It is read from the currentStory object, so its value is
     * whatever that object holds at the moment of the call.
     */
    private fun updatePropertiesMap() {
        currentStory?.let {
            currentlyDisplayedStoryPropertiesMap[IS_FOLLOWING_KEY] = it.creator.followingInfo.isFollowing
        }
    }

    fun clearStoriesSessionId() {
        storiesSessionId = null
    }

    fun setStoriesSessionId() {
        storiesSessionId = UUID.randomUUID().toString()
    }

    fun setStoryVideoOrientation(briefId: String, videoOrientation: VideoOrientation) {
        // Reports for any other brief are dropped, such as one still loading off-screen. After a
        // reset the map has no id, so every report is dropped.
        if (briefId != currentlyDisplayedStoryPropertiesMap[STORIES_ID_KEY]) return
        currentlyDisplayedStoryPropertiesMap[VIDEO_ORIENTATION_KEY] = videoOrientation.trackingValue
    }

    fun trackReactionsInteraction(
        action: CreatorBriefsReactionsTracker.CreatorBriefsReactionsActions,
        reaction: ReactionModel,
        isAnimationEnabled: Boolean
    ) {
        updatePropertiesMap()
        // toMutableMap hands the reactions tracker a new map, so anything it adds does not leak
        // into later display events.
        reactionsTracker.trackReactionsInteractions(
            action,
            reaction,
            currentlyDisplayedStoryPropertiesMap.toMutableMap(),
            isAnimationEnabled
        )
    }

    fun trackStoriesAssetLoadEnd(briefId: String) {
        // The timer is stopped by event name alone, so a matching id is the only guard that the
        // right load is being ended.
        if (briefId != currentlyDisplayedStoryPropertiesMap[STORIES_ID_KEY]) return
        latencyTracker.stopTracking(STORIES_PAGE_LOAD_LATENCY_EVENT)
    }

    fun trackStoriesDisplay(brief: CreatorBrief) {
        // A new display id for each showing, shared by this display's events and its latency
        // timer.
        val storiesDisplayId = UUID.randomUUID().toString()
        currentStory = brief
        currentlyDisplayedStoryPropertiesMap = buildPropertiesMap(storiesDisplayId, brief)
        displayStartTimeMs = System.currentTimeMillis()
        // The map must be built before trackEvent, because trackEvent sends the map as it stands.
        trackEvent(STORIES_DISPLAY_EVENT)
        trackStoriesAssetLoadStart(storiesDisplayId, brief.id, brief.creator.id)
    }

    fun trackStoriesDisplayEnd(endWith: String? = null) {
        // For example, a display started at 1000 ms and ended at 4500 ms reports 3500.
        currentlyDisplayedStoryPropertiesMap[DISPLAY_DURATION_KEY] = System.currentTimeMillis() - displayStartTimeMs
        currentlyDisplayedStoryPropertiesMap[END_WITH_KEY] = endWith
        trackEvent(STORIES_DISPLAY_END_EVENT)
        // Once reset, an interaction sent before the next display carries a map holding only
        // is_following, which is refilled from currentStory.
        resetCurrentlyDisplayedStoryTrackingData()
    }

    fun trackStoriesDisplayInteraction(interaction: CreatorBriefsTrackingInteraction) {
        currentlyDisplayedStoryPropertiesMap[STORIES_DISPLAY_INTERACTION_ACTION] = interaction.getInteractionTrackingValue()
        trackEvent(STORIES_DISPLAY_INTERACTION_EVENT)
        // The key is set to null rather than removed, so later end events still carry an action
        // entry, with a null value.
        currentlyDisplayedStoryPropertiesMap[STORIES_DISPLAY_INTERACTION_ACTION] = null
    }
}
