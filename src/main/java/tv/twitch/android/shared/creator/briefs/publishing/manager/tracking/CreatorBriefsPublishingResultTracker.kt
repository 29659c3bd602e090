/*
 * Builds and sends the stories_composer_sent analytics event from the final composition state of a
 * story, for both successful and failed publishes. A Result pairs that AggregateBriefState with an
 * error message. trackComposerSent turns it into eighteen properties through small private
 * helpers, each reading one of the composition type, composition items, video result, audience or
 * expiration. The result is merged into a map held by the instance and passed to the analytics
 * tracker.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.tracking

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.interactive.emote.InteractiveEmoteItem
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

/**
 * Tracks the result of publishing a story.
 */
class CreatorBriefsPublishingResultTracker
    @Inject
    constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val briefEligibilityProvider: CreatorBriefsEligibilityProvider,
    ) {
        sealed class Result(
            aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
            open val errorMessage: String?,
        ) {
            abstract val aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState

            /**
             * The base constructor receives the literal "success" as errorMessage, so
             * error_message is never null for a successful publish.
             */
            data class Success(
                override val aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
            ) : Result(aggregateBriefState, "success")

            /**
             * errorMessage may be null, in which case error_message is sent as null.
             */
            data class Error(
                override val aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState,
                override val errorMessage: String?,
            ) : Result(aggregateBriefState, errorMessage)
        }

        // Shared across calls. Each trackComposerSent call rewrites the same eighteen keys, so the
        // map never holds any other keys.
        private var properties = mutableMapOf<String, Any?>()

        private fun containsDescription(state: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
            // A null or whitespace-only description counts as no caption; for example, "  " gives
            // false.
            return state.description?.isNotBlank() ?: false
        }

        private fun containsEmotes(state: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
            // A single matching item anywhere in compositionItems is enough. The mention and text
            // checks below follow the same pattern with their own item types.
            return state.compositionItems.any { it is InteractiveEmoteItem }
        }

        private fun containsMention(state: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
            return state.compositionItems.any { it is InteractiveMentionStickerItem }
        }

        private fun containsText(state: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
            return state.compositionItems.any { it is InteractiveTextItem }
        }

        private fun getBackgroundId(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Only Text compositions are read here; every other type gives null, and so does a
            // Text composition without a background.
            return (state.compositionType as? CreatorBriefCompositionType.Text)?.background?.trackingId
        }

        private fun getBaseTypeTrackingValue(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String {
            // A Camera composition whose result is CameraResult.Video reports "video", and any
            // other camera result reports "camera". There is no else branch, so this when must
            // stay exhaustive over CreatorBriefCompositionType.
            return when (val compositionType = state.compositionType) {
                is CreatorBriefCompositionType.Camera -> if (compositionType.cameraResult is CameraResult.Video) "video" else "camera"
                is CreatorBriefCompositionType.Clip -> "clips"
                is CreatorBriefCompositionType.Text -> "canvas"
                is CreatorBriefCompositionType.Reshare -> "reshare"
            }
        }

        private fun getClipSlug(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Null for every composition type except Clip.
            return (state.compositionType as? CreatorBriefCompositionType.Clip)?.clipModel?.clipSlugId
        }

        // is_sub_only_enabled comes from the eligibility provider at send time, not from the
        // state. The audience actually chosen is reported separately under segment.
        private fun getComposerSentEventProperties(result: Result): Map<String, Any?> {
            return mutableMapOf<String, Any?>(
                "composer_session_id" to result.aggregateBriefState.composerSessionId,
                "clip_slug" to getClipSlug(result.aggregateBriefState),
                "is_zoomed_in" to isClipFilled(result.aggregateBriefState),
                "video_orientation" to getVideoOrientation(result.aggregateBriefState),
                "base_type" to getBaseTypeTrackingValue(result.aggregateBriefState),
                "background_id" to getBackgroundId(result.aggregateBriefState),
                "segment" to getSegmentTrackingValue(result.aggregateBriefState),
                "is_sub_only_enabled" to briefEligibilityProvider.canUseSubOnly(),
                "is_stories_with_text" to containsText(result.aggregateBriefState),
                "is_stories_with_mention" to containsMention(result.aggregateBriefState),
                "is_stories_with_emotes" to containsEmotes(result.aggregateBriefState),
                "is_stories_with_caption" to containsDescription(result.aggregateBriefState),
                "error_message" to result.errorMessage,
                "medium" to result.aggregateBriefState.trackingMedium,
                "video_asset_id" to getVideoAssetId(result.aggregateBriefState),
                "video_source" to getVideoSourceType(result.aggregateBriefState),
                "video_duration" to getVideoDuration(result.aggregateBriefState),
                "stories_expiration_type" to getExpirationTrackingValue(result.aggregateBriefState),
            )
        }

        private fun getExpirationTrackingValue(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String {
            // Any option other than the three listed falls through to "48 hours".
            return when (state.storiesExpirationOptions) {
                StoryExpiration.TwentyFourHours -> "24 hours"
                StoryExpiration.TwelveHours -> "12 hours"
                StoryExpiration.OneHour -> "1 hour"
                else -> "48 hours"
            }
        }

        private fun getSegmentTrackingValue(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Audiences other than Public and SubscribersOnly send a null segment.
            return when (state.targetAudience) {
                CreatorBriefTargetAudience.Public -> "public"
                CreatorBriefTargetAudience.SubscribersOnly -> "subscriber"
                else -> null
            }
        }

        private fun getVideoAssetId(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            val compositionType = state.compositionType
            // Only a Camera composition with a video result reports its asset key. A non-video
            // camera result, or any other composition type, gives null.
            if (compositionType is CreatorBriefCompositionType.Camera) {
                if (compositionType.cameraResult is CameraResult.Video) {
                    return compositionType.assetKey
                }
            }
            return null
        }

        private fun getVideoDuration(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Truncates to whole seconds, so 1999 ms becomes "1". Null when there is no video
            // result.
            return state.videoResult?.let { TimeUnit.MILLISECONDS.toSeconds(it.trimmedVideoDurationMs).toString() }
        }

        private fun getVideoOrientation(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Null for compositions other than Clip, and also when the clip has no orientation.
            return (state.compositionType as? CreatorBriefCompositionType.Clip)?.videoOrientation?.trackingValue
        }

        private fun getVideoSourceType(state: CreatorBriefAggregateStateRepository.AggregateBriefState): String? {
            // Null when there is no video result.
            return state.videoResult?.videoSourceType?.trackingString
        }

        private fun isClipFilled(state: CreatorBriefAggregateStateRepository.AggregateBriefState): Boolean {
            // Non-clip compositions report false for is_zoomed_in.
            return (state.compositionType as? CreatorBriefCompositionType.Clip)?.fillClip ?: false
        }

        /**
         * Sends the stories_composer_sent event to the analytics service.
         */
        fun trackComposerSent(result: Result) {
            // putAll overwrites the previous call's values in the shared map before it is handed
            // to the tracker.
            properties.putAll(getComposerSentEventProperties(result))

            analyticsTracker.trackEvent(
                "stories_composer_sent",
                properties,
            )
        }

        companion object
    }
