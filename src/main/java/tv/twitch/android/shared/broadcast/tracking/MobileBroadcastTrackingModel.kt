/*
 * Gathers the values a mobile broadcast reports for tracking into one flat data class. Two
 * secondary constructors fill the same fields from either screen-capture parameters or IRL
 * broadcast parameters, so callers can build it from whichever source they have.
 */
package tv.twitch.android.shared.broadcast.tracking

import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.app.broadcast.quality.VideoResolution

/**
 * The recommended fields and usesRecommendedParams stay null when there is no recommendation to
 * compare against. Resolution and usesRecommendedParams are private but, as primary-constructor
 * properties, still count in equals, hashCode and toString.
 */
data class MobileBroadcastTrackingModel(
    val category: String,
    val videoBitrate: Int,
    val videoFrameRate: Int,
    val videoWidth: Int,
    val videoHeight: Int,
    val recommendedBitrate: Int?,
    val recommendedFrameRate: Int?,
    val recommendedWidth: Int?,
    val recommendedHeight: Int?,
    val ingestServerId: Int?,
    val ingestServerName: String?,
    val broadcastLanguage: String,
    private val resolution: VideoResolution,
    private val usesRecommendedParams: Boolean?,
) {
    /**
     * Any recommended field is null when recommendedQualityParams is null. usesRecommendedParams
     * is then also null rather than false; otherwise it is true only when the chosen stream
     * quality equals the recommended quality.
     */
    constructor(screenCaptureParams: ScreenCaptureParams) : this(
        category = screenCaptureParams.broadcastingParams.categoryName,
        videoBitrate = screenCaptureParams.streamQualityParams.bitrate,
        videoFrameRate = screenCaptureParams.streamQualityParams.frameRate,
        videoWidth = screenCaptureParams.streamQualityParams.nativeResolution.width,
        videoHeight = screenCaptureParams.streamQualityParams.nativeResolution.height,
        recommendedBitrate = screenCaptureParams.recommendedQualityParams?.bitrate,
        recommendedFrameRate = screenCaptureParams.recommendedQualityParams?.frameRate,
        recommendedWidth = screenCaptureParams.recommendedQualityParams?.nativeResolution?.width,
        recommendedHeight = screenCaptureParams.recommendedQualityParams?.nativeResolution?.height,
        ingestServerId = screenCaptureParams.selectedIngestServer?.id,
        ingestServerName = screenCaptureParams.selectedIngestServer?.serverName,
        broadcastLanguage = screenCaptureParams.broadcastingParams.broadcastLanguage,
        resolution = screenCaptureParams.streamQualityParams.resolution,
        usesRecommendedParams = screenCaptureParams.recommendedQualityParams?.let { screenCaptureParams.streamQualityParams == it },
    )

    /**
     * This path has no recommendation, so all recommended fields and usesRecommendedParams are
     * null. Bitrate and frame rate are fixed at 3000 and 30, and width and height come from the
     * resolution argument.
     */
    constructor(startParams: IrlBroadcastParams, resolution: VideoResolution) : this(
        category = startParams.startBroadcastParams.categoryName,
        videoBitrate = 3000,
        videoFrameRate = 30,
        videoWidth = resolution.dimensions.width,
        videoHeight = resolution.dimensions.height,
        recommendedBitrate = null,
        recommendedFrameRate = null,
        recommendedWidth = null,
        recommendedHeight = null,
        ingestServerId = startParams.ingestServerModel.id,
        ingestServerName = startParams.ingestServerModel.serverName,
        broadcastLanguage = startParams.startBroadcastParams.broadcastLanguage,
        resolution = resolution,
        usesRecommendedParams = null,
    )
}
