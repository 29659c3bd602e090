package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.mediadownloader.DownloadResult
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTracker
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTrackingModel

/**
 * Tracker for the Creator Briefs composer experience
 */
class CreatorBriefsComposerTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val downloadTracker: DownloadTracker,
    @Named("medium") private val medium: String?,
    @Named("screenName") private val screenName: String,
) {

    companion object {
        private const val BRIEF_COMPOSER_INIT_EVENT = "stories_composer_init"
        private const val BRIEF_COMPOSER_INTERACTION_EVENT = "stories_composer_interaction"
        private const val COMPOSER_ACTION_KEY = "action"
        private const val COMPOSER_ACTION_DETAILS_KEY = "action_details"
    }

    /**
     * This stays empty until trackComposerInit runs, so events sent before init carry an empty
     * composer_session_id.
     */
    private var sessionId: String = ""
    /**
     * Interaction events reuse this map, so every interaction carries the init properties from the
     * latest trackComposerInit.
     */
    private var properties: MutableMap<String, Any?> = mutableMapOf()

    private fun buildPropertiesMap(
        clipSlug: String?,
        isSubOnlyEnabled: Boolean,
    ): MutableMap<String, Any?> = mutableMapOf(
        "composer_session_id" to sessionId,
        "medium" to medium,
        "clip_slug" to clipSlug,
        "is_sub_only_enabled" to isSubOnlyEnabled,
    )

    private fun applyInteractionProperties(action: String, actionDetails: String): Map<String, Any> =
        mutableMapOf(
            COMPOSER_ACTION_KEY to action,
            COMPOSER_ACTION_DETAILS_KEY to actionDetails,
        )

    /**
     * Track when the composer is initialized.
     *
     * @param clipSlug The slug of the clip associated with the composer, or null if not applicable
     * @param isSubOnlyEnabled Whether sub-only is enabled
     * @param sessionId The unique session ID for this composer instance
     */
    fun trackComposerInit(
        clipSlug: String?,
        isSubOnlyEnabled: Boolean,
        sessionId: String,
    ) {
        // Set before building the map, because buildPropertiesMap reads sessionId.
        this.sessionId = sessionId
        this.properties = buildPropertiesMap(clipSlug, isSubOnlyEnabled)

        analyticsTracker.trackEvent(
            eventName = BRIEF_COMPOSER_INIT_EVENT,
            eventProperties = properties,
        )
    }

    /**
     * Track when the creator interacts with the composer.
     *
     * @param action The action taken by the creator
     * @param actionDetails Any additional details about the action
     */
    fun trackComposerInteraction(action: String, actionDetails: String = "") {
        // This writes into the shared map, so the action and action_details of one interaction
        // stay in the map until the next call overwrites them. With the default argument,
        // action_details becomes "" rather than being removed.
        properties.putAll(applyInteractionProperties(action, actionDetails))
        analyticsTracker.trackEvent(
            eventName = BRIEF_COMPOSER_INTERACTION_EVENT,
            eventProperties = properties,
        )
    }

    /**
     * Track a pinch-zoom-move interaction for the given composition type.
     *
     * @param compositionType The type of composition being moved
     */
    fun trackPZMInteraction(
        compositionType: CreatorBriefCompositionType,
    ) {
        // Reshare and Text compositions do not support pinch-zoom-move tracking, so they return
        // without sending anything.
        val action = when (compositionType) {
            is CreatorBriefCompositionType.Camera -> when (compositionType.cameraResult) {
                is CameraResult.Image -> "pinch_zoom_move_photo"
                is CameraResult.Video -> "pinch_zoom_move_video"
                // Camera compositions with no captured result yet send no event.
                null -> return
            }

            is CreatorBriefCompositionType.Clip -> {
                "pinch_zoom_move_clip"
            }

            is CreatorBriefCompositionType.Reshare,
            is CreatorBriefCompositionType.Text,
            -> return
        }

        trackComposerInteraction(action, "pinch_zoom_move")
    }

    /**
     * Track when the creator saves a video.
     *
     * @param result The result of the download operation
     */
    fun trackSaveVideoResult(result: DownloadResult) {
        // The composer session id ties download results to the composer session, and it is empty
        // if init has not run yet.
        val trackingModel = DownloadTrackingModel(
            type = "stories",
            location = screenName,
            composerSessionId = sessionId,
        )
        downloadTracker.trackSaveVideoResult(
            item = trackingModel,
            result = result,
        )
    }
}
