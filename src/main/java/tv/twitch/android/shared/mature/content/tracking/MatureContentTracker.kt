/*
 * Sends viewer-side analytics for mature content disclosures and signposts, each when shown or
 * clicked. Every public method picks a display type from its boolean flag and builds the
 * event-specific keys. It then appends the shared properties from createDefaultProperties, which
 * reads the tracking model, the user's language and the current playback session id. Display
 * methods send content_classification_label_display, and click methods send
 * content_classification_label_click.
 */
package tv.twitch.android.shared.mature.content.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class MatureContentTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val localeUtil: LocaleUtil,
) {
    /**
     * columnName is the value sent as the click event's action property;
     * MANAGE_SETTINGS_FROM_BOTTOM_SHEET sends the same value as
     * StopSignAction.MANAGE_SETTINGS_CLICK.
     */
    enum class DisclosureAction(val columnName: String) {
        OPEN_BOTTOM_SHEET("expand_disclosure"),
        MANAGE_SETTINGS_FROM_BOTTOM_SHEET("manage_settings"),
        CLOSE_BOTTOM_SHEET("collapse_disclosure"),
        HIDE_ERROR_DISCLOSURE("hide_error"),
    }

    enum class StopSignAction(val columnName: String) {
        START_WATCHING_CLICK("start_watching"),
        GO_HOME_CLICK("go_home"),
        MANAGE_SETTINGS_CLICK("manage_settings"),
    }

    /**
     * Both language keys read the same userLanguageCode, and location is always theater_mode;
     * isInterrupt picks interrupt versus initial_load for the load type.
     */
    private fun createDefaultProperties(trackingModel: MatureContentViewerTrackingModel): Map<String, Any?> {
        val interruptString = if (trackingModel.isInterrupt) "interrupt" else "initial_load"
        return mapOf(
            "channel_id" to trackingModel.channelId,
            "broadcast_id" to trackingModel.broadcastId,
            "content_classification_label_set" to trackingModel.contentLabelIdsString,
            "content_classification_label_load_type" to interruptString,
            "preferred_language" to localeUtil.userLanguageCode,
            "received_language" to localeUtil.userLanguageCode,
            "location" to "theater_mode",
            "category" to trackingModel.category,
            "live" to trackingModel.isLive,
            "vod_type" to trackingModel.vodType,
            "vod_id" to trackingModel.vodId,
            "play_session_id" to PlaybackSessionIdManager.playbackSessionId,
            "clip_slug" to trackingModel.clipSlug,
        )
    }

    fun trackDisclosure(
        trackingModel: MatureContentViewerTrackingModel,
        isError: Boolean,
    ) {
        // isError true reports error, otherwise disclosure.
        val displayType = if (isError) "error" else "disclosure"
        // On a duplicate key the right-hand map wins, so a default property would replace the
        // event-specific one; the keys shown do not overlap.
        analyticsTracker.trackEvent(
            "content_classification_label_display",
            mapOf("content_classification_label_display_type" to displayType) + createDefaultProperties(trackingModel),
        )
    }

    fun trackDisclosureClick(
        trackingModel: MatureContentViewerTrackingModel,
        isError: Boolean,
        action: DisclosureAction,
    ) {
        val displayType = if (isError) "error" else "disclosure"
        analyticsTracker.trackEvent(
            "content_classification_label_click",
            mapOf(
                "content_classification_label_display_type" to displayType,
                "action" to action.columnName,
            ) + createDefaultProperties(trackingModel),
        )
    }

    fun trackSignPost(
        trackingModel: MatureContentViewerTrackingModel,
        isBlock: Boolean,
    ) {
        // isBlock true reports block, otherwise signpost; this shares the display event name with
        // disclosures, so only the display type tells them apart.
        val displayType = if (isBlock) "block" else "signpost"
        analyticsTracker.trackEvent(
            "content_classification_label_display",
            mapOf("content_classification_label_display_type" to displayType) + createDefaultProperties(trackingModel),
        )
    }

    fun trackSignPostClick(
        trackingModel: MatureContentViewerTrackingModel,
        isBlock: Boolean,
        action: StopSignAction,
    ) {
        val displayType = if (isBlock) "block" else "signpost"
        // Uses the same click event name as trackDisclosureClick, with the action taken from
        // StopSignAction rather than DisclosureAction.
        analyticsTracker.trackEvent(
            "content_classification_label_click",
            mapOf(
                "content_classification_label_display_type" to displayType,
                "action" to action.columnName,
            ) + createDefaultProperties(trackingModel),
        )
    }

    companion object
}
