/*
 * Describes one ad inside a SureStream ad pod and derives, from its pod position, whether it opens
 * or closes the pod, plus a viewability model built from the same values.
 */
package tv.twitch.android.models.ads

import tv.twitch.android.util.RandomUtil

data class SureStreamAdMetadata(
        val duration: Float,
        val id: String,
        val podLength: Int,
        val podPosition: Int,
        val adBreakPosition: AdBreakPosition,
        val url: String?,
        val adVerifications: String?,
        val advertiserId: String?,
        val clickTrackingUrls: List<String>,
        val creativeId: String?,
        val adLineItemId: String?,
        val adOrderId: String?,
        val radsToken: String?,
        val commercialId: String?,
        val adFormat: AdFormat,
        val adSessionId: String?,
        val metadataGroupId: String = RandomUtil.generateRandomHexadecimal32Characters(),
        val transparencyInfo: TransparencyInfo?
) {
    /**
     * Computed once when the object is built, so it captures isLastAdInPod at that moment; for
     * example, podPosition 2 with podLength 3 passes true.
     */
    val adViewabilityModel: AdViewabilityModel = AdViewabilityModel(
            id,
            podPosition,
            podLength,
            duration,
            isLastAdInPod()
    )

    fun isFirstAdInPod() = podPosition == 0

    fun isFirstAdInPodOfSureStreamMidroll() = adBreakPosition == AdBreakPosition.Midroll && podPosition == 0

    /**
     * Positions are zero-based, so the last ad sits at podLength minus one.
     */
    fun isLastAdInPod() = podPosition == podLength - 1

    fun isLastAdInPodOfSureStreamMidroll() = adBreakPosition == AdBreakPosition.Midroll && podPosition == podLength - 1
}
