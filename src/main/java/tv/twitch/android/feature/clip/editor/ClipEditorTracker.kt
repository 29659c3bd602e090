/*
 * Records clip-editor analytics: page views, one title-edit event, and three timed latency spans.
 * The spans cover clip creation, bitmap loading for the length screen and raw-status loading for
 * the title screen. Each span starts with a Start method and ends through endTracking with
 * success, abandon or an error string. The tracking key pairs the start with its end. Page views
 * and span results carry the stored session id, so generateSessionId should run before a session
 * is tracked.
 */
package tv.twitch.android.feature.clip.editor

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimerData

class ClipEditorTracker @Inject constructor(
    private val mPageViewTracker: PageViewTracker,
    private val mAnalyticsTracker: AnalyticsTracker,
    private val latencyTracker: LatencyTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val clipEditorSessionPreferences: ClipEditorSessionPreferences
) {

    /**
     * Builds the timer payload from the session id and screen name. A null result or clip id is
     * left out rather than sent. Every span is reported under the same clip_loaded name.
     */
    private fun endTracking(trackingKey: String, screenName: String, result: String? = null, clipId: String? = null) {
        val data = TimerData()
        data.put("distinct_id", clipEditorSessionPreferences.sessionId)
        data.put("screen_name", screenName)
        result?.let {
            data.put("result", it)
        }
        clipId?.let {
            data.put("clipId", it)
        }
        latencyTracker.stopTracking(trackingKey, data, "clip_loaded")

    }

    /**
     * orEmpty sends an empty string if the stored session id comes back null.
     */
    private fun trackPageView(screenName: String) {
        val params = mapOf("tab_session_id" to clipEditorSessionPreferences.sessionId.orEmpty())

        mPageViewTracker.pageView(
            screenName,
            extraProperties = params
        )
    }

    /**
     * Replaces the stored id with a new random UUID. Only events after this call carry the new id.
     */
    fun generateSessionId() {
        clipEditorSessionPreferences.sessionId = UUID.randomUUID().toString()
    }

    fun trackCreateClipAbandon() {
        endTracking(TRACKING_KEY_PRE_EDIT, SCREEN_NAME_PRE_EDIT, RESULT_ABANDON)
    }

    /**
     * The error text goes into the result field in place of success or abandon.
     */
    fun trackCreateClipError(error: String) {
        endTracking(TRACKING_KEY_PRE_EDIT, SCREEN_NAME_PRE_EDIT, error)
    }

    fun trackCreateClipStart() {
        latencyTracker.startTracking(TRACKING_KEY_PRE_EDIT)
    }

    fun trackCreateClipSuccess(clipModel: ClipModel) {
        endTracking(TRACKING_KEY_PRE_EDIT, SCREEN_NAME_PRE_EDIT, RESULT_SUCCESS, clipModel.clipSlugId)
    }

    fun trackEditLengthView() {
        trackPageView(SCREEN_NAME_EDIT_LENGTH)
    }

    /**
     * The edit session id joins the clip slug with the current time in whole seconds, truncated.
     * For example, slug abc at 5999 ms gives abc,5.
     */
    fun trackEditTitleEvent(clipModel: ClipModel, newTitle: String) {
        val eventMap = mapOf(
            "clip_edit_session_id" to clipModel.clipSlugId + "," + System.currentTimeMillis() / 1000,
            "channel_id" to clipModel.broadcasterId,
            "user_id" to twitchAccountManager.getUserId(),
            "clip_id" to clipModel.clipSlugId,
            "effect_name" to "title",
            "effect_setting" to newTitle,
            "location" to "clip_creation_flow",
            "front_end_" to true
        )
        mAnalyticsTracker.trackEvent("clip_edit", eventMap)
    }

    fun trackEditTitleView() {
        trackPageView(SCREEN_NAME_EDIT_TITLE)
    }

    /**
     * A null message sends the span with no result field.
     */
    fun trackLoadClipBitmapError(s: String?) {
        endTracking(TRACKING_KEY_EDIT_LENGTH, SCREEN_NAME_EDIT_LENGTH, s)
    }

    fun trackLoadClipBitmapStart() {
        latencyTracker.startTracking(TRACKING_KEY_EDIT_LENGTH)
    }

    fun trackLoadClipBitmapSuccess() {
        endTracking(TRACKING_KEY_EDIT_LENGTH, SCREEN_NAME_EDIT_LENGTH, RESULT_SUCCESS)
    }

    fun trackLoadClipRawStatusAbandon() {
        endTracking(TRACKING_KEY_EDIT_TITLE, SCREEN_NAME_EDIT_TITLE, RESULT_ABANDON)
    }

    fun trackLoadClipRawStatusError(s: String?) {
        endTracking(TRACKING_KEY_EDIT_TITLE, SCREEN_NAME_EDIT_TITLE, s)
    }

    fun trackLoadClipRawStatusStart() {
        latencyTracker.startTracking(TRACKING_KEY_EDIT_TITLE)
    }

    fun trackLoadClipRawStatusSuccess() {
        endTracking(TRACKING_KEY_EDIT_TITLE, SCREEN_NAME_EDIT_TITLE, RESULT_SUCCESS)
    }

    fun trackPostEditView() {
        trackPageView(SCREEN_NAME_POST_EDIT)
    }

    fun trackPreEditView() {
        trackPageView(SCREEN_NAME_PRE_EDIT)
    }

    /**
     * Tracking keys have the same string values as the screen names, but keys pair the start and
     * end of a span, while names label the reported data.
     */
    companion object {
        private const val RESULT_ABANDON = "abandon"
        private const val RESULT_SUCCESS = "success"
        private const val SCREEN_NAME_EDIT_LENGTH = "clips_edit_length"
        private const val SCREEN_NAME_EDIT_TITLE = "clips_edit_title"
        private const val SCREEN_NAME_POST_EDIT = "clips_post_edit"
        private const val SCREEN_NAME_PRE_EDIT = "clips_pre_edit"
        private const val TRACKING_KEY_EDIT_LENGTH = "clips_edit_length"
        private const val TRACKING_KEY_EDIT_TITLE = "clips_edit_title"
        private const val TRACKING_KEY_PRE_EDIT = "clips_pre_edit"
    }
}
