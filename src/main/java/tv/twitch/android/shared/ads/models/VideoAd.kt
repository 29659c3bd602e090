/*
 * Holds one VAST video ad with its pod placement, creative, tracking pixel sets and optional
 * in-feed metadata. When constructed, it derives a viewability model from the pod and creative
 * fields, plus a random impression ID.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ads.AdViewabilityModel
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.vast.AdSystem
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.util.RandomUtil

/**
 * This class represents the data models that are unique VAST video ads.
 */
data class VideoAd(
    val adPodInfo: AdPodInfo,
    val id: String,
    val creative: Creative,
    val trackingPixels: Set<TrackingEvents.Tracking>,
    val clickTrackingPixels: Set<String>,
    val impressionPixels: Set<String>,
    val errorPixels: Set<String>,
    val adSystem: AdSystem,
    val linearClickThroughUrl: String?,
    val transparencyInfo: TransparencyInfo?,
    val adVerifications: List<AdVerification>,
    var selectedMediaFile: MediaFile? = null,
    val inFeedMetadata: InFeedVideoAdMetadata?
) {

    /**
     * Built once from the pod position, pod size and creative duration when the ad is created.
     * isLastAdInPod can run here because adPodInfo is a constructor property that is already
     * assigned.
     */
    val adViewabilityModel = AdViewabilityModel(
        adId = id,
        adPosition = adPodInfo.positionInPod,
        adPodSize = adPodInfo.podSize,
        viewabilityDuration = creative.durationSeconds.toFloat(),
        isLastAdInPod = isLastAdInPod(),
    )
    // Generated once per ad instance.
    val impressionId: String = RandomUtil.generateRandomHexadecimal32Characters()

    fun isFirstAdInPod(): Boolean {
        // Position 1 counts as first, so a one-ad pod (position 1, size 1) is both first and last.
        return adPodInfo.positionInPod == 1
    }

    fun isLastAdInPod(): Boolean {
        // For example, position 3 in a pod of size 3 is last; any position other than podSize is
        // not.
        return adPodInfo.positionInPod == adPodInfo.podSize
    }
}
