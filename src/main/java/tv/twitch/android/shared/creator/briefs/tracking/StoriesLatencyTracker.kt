/*
 * Wraps LatencyTracker with named timers for the stories-related queries and for opening and
 * changing stories. Every timer start adds a cold-start flag and, when one exists, a correlator
 * id. isColdStart stays true until the first stopFollowTabTimer. A correlator exists only between
 * startFollowTabTimer and stopFollowTabTimer, so any timer started in that window shares it with
 * the follow-tab query. The open and change timers are ended with result "true" by their stop
 * methods and "false" by their cancel methods. As a singleton, this state is shared by every
 * caller.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData

@Singleton
class StoriesLatencyTracker @Inject constructor(
    private val latencyTracker: LatencyTracker
) {
    companion object {
        private const val COLD_START_KEY = "cold_start"
        private const val CORRELATOR_KEY = "mobile_latency_correlator"
        private const val STORY_CHANGE_EVENT = "story_change"
        private const val STORY_CHANGE_DISPLAY_ID_KEY = "display_id"
        private const val FOLLOW_TAB_COMPOSITE_QUERY_EVENT = "follow_tab_composite_query"
        private const val FOLLOW_CONTENT_QUERY_EVENT = "follow_content_query"
        private const val STORIES_SHELF_QUERY_EVENT = "stories_shelf_query"
        private const val STORIES_ELIGIBILITY_QUERY_EVENT = "stories_eligibility_query"
        private const val STORY_OPEN_EVENT = "story_open"
        private const val STORY_OPEN_INTERACTION_MEDIUM_KEY = "interaction_medium"
        private const val RESULT_KEY = "result"
        private const val CONTENT_ID_KEY = "content_id"
    }

    /**
     * Represents the different entry points from which a story can be opened.
     */
    sealed class OpenStoryEntryPoint {
        abstract val trackingValue: String

        /**
         * Story was opened from the Stories shelf.
         */
        data class StoriesShelf(override val trackingValue: String = "stories_shelf") : OpenStoryEntryPoint()

        /**
         * Story was opened from a profile card's profile avatar.
         */
        data class ProfileCardProfileAvatar(
            override val trackingValue: String = "profile_card_profile_avatar"
        ) : OpenStoryEntryPoint()

        /**
         * Story was opened from a theatre's profile avatar.
         */
        data class TheatreProfileAvatar(
            override val trackingValue: String = "theatre_profile_avatar"
        ) : OpenStoryEntryPoint()
    }

    /**
     * Only stopFollowTabTimer sets this, and it sets it to false. Nothing shown sets it back to
     * true.
     */
    private var isColdStart = true
    /**
     * Non-null only while a follow-tab query is being timed.
     */
    private var correlatorId: String? = null

    fun cancelChangeStoryTimer() {
        val timerData = TimerData()
        timerData.put(RESULT_KEY, "false")
        stopTracking(STORY_CHANGE_EVENT, timerData)
    }

    fun cancelOpenStoryTimer() {
        val timerData = TimerData()
        timerData.put(RESULT_KEY, "false")
        stopTracking(STORY_OPEN_EVENT, timerData)
    }

    /**
     * The Boolean is sent as "1" or "0" under the display_id key, not as an id.
     */
    fun startChangeStoryTimer(storiesDisplayId: Boolean) {
        val timerData = TimerData()
        val storiesDisplayIdValue = if (storiesDisplayId) {
            "1"
        } else {
            "0"
        }

        timerData.put(STORY_CHANGE_DISPLAY_ID_KEY, storiesDisplayIdValue)
        startTracking(STORY_CHANGE_EVENT, timerData)
    }

    fun startFollowContentTimer() {
        startTracking(FOLLOW_CONTENT_QUERY_EVENT)
    }

    fun startFollowTabTimer() {
        // Each call replaces any earlier correlator, so starting the tab timer twice links later
        // timers to the second id.
        correlatorId = UUID.randomUUID().toString()
        startTracking(FOLLOW_TAB_COMPOSITE_QUERY_EVENT)
    }

    fun startOpenStoryTimer(entryPoint: OpenStoryEntryPoint, contentId: String?) {
        val timerData = TimerData()

        timerData.put(STORY_OPEN_INTERACTION_MEDIUM_KEY, entryPoint.trackingValue)
        // When contentId is null, the content_id key is left out entirely.
        contentId?.let { timerData.put(CONTENT_ID_KEY, contentId) }
        startTracking(STORY_OPEN_EVENT, timerData)
    }

    fun startStoriesEligibilityTimer() {
        startTracking(STORIES_ELIGIBILITY_QUERY_EVENT)
    }

    fun startStoriesShelfTimer() {
        startTracking(STORIES_SHELF_QUERY_EVENT)
    }

    fun stopChangeStoryTimer() {
        val timerData = TimerData()
        timerData.put(RESULT_KEY, "true")
        stopTracking(STORY_CHANGE_EVENT, timerData)
    }

    fun stopFollowContentTimer() {
        stopTracking(FOLLOW_CONTENT_QUERY_EVENT)
    }

    fun stopFollowTabTimer() {
        // Both fields are cleared, so every timer started afterwards reports cold_start false and
        // carries no correlator.
        isColdStart = false
        correlatorId = null
        stopTracking(FOLLOW_TAB_COMPOSITE_QUERY_EVENT)
    }

    fun stopOpenStoryTimer() {
        val timerData = TimerData()
        timerData.put(RESULT_KEY, "true")
        stopTracking(STORY_OPEN_EVENT, timerData)
    }

    fun stopStoriesEligibilityTimer() {
        stopTracking(STORIES_ELIGIBILITY_QUERY_EVENT)
    }

    fun stopStoriesShelfTimer() {
        stopTracking(STORIES_SHELF_QUERY_EVENT)
    }

    /**
     * isColdStart and correlatorId are read when the timer starts. Each call without data gets a
     * fresh TimerData, so defaults are never shared.
     */
    private fun startTracking(eventName: String, timerData: TimerData = TimerData()) {
        timerData.put(COLD_START_KEY, isColdStart)
        correlatorId?.let { timerData.put(CORRELATOR_KEY, it) }
        latencyTracker.startTracking(eventName, timerData)
    }

    /**
     * Unlike startTracking, nothing is added here, so the stop data holds only what the caller
     * passed in.
     */
    private fun stopTracking(eventName: String, timerData: TimerData = TimerData()) {
        latencyTracker.stopTracking(eventName, timerData)
    }
}
