/*
 * Reports lifecycle steps of ad metadata groups found in an HLS stream, always as the single
 * analytics event "mobile_hls_event". Two sources feed it: multi-ad-format metadata and stitched
 * SureStream metadata. Each public callback picks a pipeline step, either created or completed.
 * The helper for its source then picks the class name and pulls the fields, and sendEvent builds
 * the property map. The extension at the end taps a flowable of multi-format ad requests so that
 * each emitted item reports completion, while the stream passes through unchanged.
 */
package tv.twitch.android.shared.player

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.player.PlayerEvent

class HlsMetadataTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    private fun sendEvent(
        className: String,
        pipelineStep: String,
        metadataGroupId: String,
        duration: Int,
        commercialId: String?,
        radToken: String?
    ) {
        // commercialId and radToken may be null and are placed in the map as null values rather
        // than being left out.
        val eventProperties = mapOf(
            CLASS_PROPERTY to className,
            PIPELINE_STEP_PROPERTY to pipelineStep,
            METADATA_GROUP_ID_PROPERTY to metadataGroupId,
            DURATION_PROPERTY to duration,
            COMMERCIAL_ID_PROPERTY to commercialId,
            RAD_TOKEN_PROPERTY to radToken
        )
        analyticsTracker.trackEvent(HLS_EVENT, eventProperties)
    }

    private fun sendMafEvent(
        pipelineStep: String,
        multiAdFormatMetadata: MultiAdFormatMetadata
    ) {
        sendEvent(
            className = TWITCH_MAF_CLASS,
            pipelineStep = pipelineStep,
            metadataGroupId = multiAdFormatMetadata.metadataGroupId,
            duration = multiAdFormatMetadata.durationSeconds,
            commercialId = multiAdFormatMetadata.commercialId,
            radToken = multiAdFormatMetadata.radsToken
        )
    }

    private fun sendSureStreamEvent(
        pipelineStep: String,
        sureStreamAdMetadata: SureStreamAdMetadata
    ) {
        // toInt drops any fractional part if the duration is floating point, so 29.9 becomes 29.
        sendEvent(
            className = TWITCH_STITCHED_CLASS,
            pipelineStep = pipelineStep,
            metadataGroupId = sureStreamAdMetadata.metadataGroupId,
            duration = sureStreamAdMetadata.duration.toInt(),
            commercialId = sureStreamAdMetadata.commercialId,
            radToken = sureStreamAdMetadata.radsToken
        )
    }

    /**
     * Differs from onMafGroupCreated only in the pipeline step, so both events of one group carry
     * the same metadata group id.
     */
    fun onMafGroupCompleted(multiAdFormatMetadata: MultiAdFormatMetadata) {
        sendMafEvent(
            pipelineStep = HLS_METADATA_GROUP_COMPLETED_PIPELINE_STEP,
            multiAdFormatMetadata = multiAdFormatMetadata
        )
    }

    fun onMafGroupCreated(multiAdFormatMetadata: MultiAdFormatMetadata) {
        sendMafEvent(
            pipelineStep = HLS_METADATA_GROUP_CREATED_PIPELINE_STEP,
            multiAdFormatMetadata = multiAdFormatMetadata
        )
    }

    /**
     * Same pairing as the MAF callbacks, but the class is twitch-stitched-ad and the duration is
     * converted.
     */
    fun onSureStreamGroupCompleted(sureStreamAdMetadata: SureStreamAdMetadata) {
        sendSureStreamEvent(
            pipelineStep = HLS_METADATA_GROUP_COMPLETED_PIPELINE_STEP,
            sureStreamAdMetadata = sureStreamAdMetadata
        )
    }

    fun onSureStreamGroupCreated(sureStreamAdMetadata: SureStreamAdMetadata) {
        sendSureStreamEvent(
            pipelineStep = HLS_METADATA_GROUP_CREATED_PIPELINE_STEP,
            sureStreamAdMetadata = sureStreamAdMetadata
        )
    }

    /**
     * These strings make up the analytics event name and property keys, so renaming any of them
     * changes the recorded data.
     */
    companion object {
        private const val HLS_EVENT = "mobile_hls_event"
        private const val CLASS_PROPERTY = "class"
        private const val TWITCH_MAF_CLASS = "twitch-maf-ad"
        private const val TWITCH_STITCHED_CLASS = "twitch-stitched-ad"
        private const val PIPELINE_STEP_PROPERTY = "pipeline_step"
        private const val HLS_METADATA_GROUP_COMPLETED_PIPELINE_STEP = "hls_metadata_group_completed"
        private const val HLS_METADATA_GROUP_CREATED_PIPELINE_STEP = "hls_metadata_group_created"
        private const val METADATA_GROUP_ID_PROPERTY = "metadata_group_id"
        private const val DURATION_PROPERTY = "duration"
        private const val COMMERCIAL_ID_PROPERTY = "commercial_id"
        private const val RAD_TOKEN_PROPERTY = "rad_token"
    }
}

/**
 * doOnNext fires for every emitted request, so a repeated request for the same group produces
 * another completed event; items and errors pass through untouched.
 */
fun Flowable<PlayerEvent.Metadata.Ads.OnMultiformatAdRequested>.trackMafMetadataComplete(
    hlsMetadataTracker: HlsMetadataTracker
): Flowable<PlayerEvent.Metadata.Ads.OnMultiformatAdRequested> = doOnNext {
    hlsMetadataTracker.onMafGroupCompleted(it.multiAdFormatMetadata)
}
