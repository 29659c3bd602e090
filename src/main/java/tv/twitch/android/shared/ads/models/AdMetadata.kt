/*
 * Holds the metadata of one ad within an ad pod and answers where it sits in the pod and in the
 * break. The pod checks treat podPosition as 1-based, with the last ad at podLength. The preroll
 * and midroll checks read the break position from the request's player tracking snapshot. The
 * class is not a data class, so equals, hashCode and toString are written by hand over all twelve
 * constructor properties and must be kept in step with each other.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.vast.AdSystem

/**
 * Centralized AdMetadata info object.
 *
 * Variables:
 * [adRequestInfo] -> info used as request parameters
 * [adId] -> id of the ad
 * [adDuration] -> duration of the ad
 * [creativeId] -> creativeId for tracking
 * [podLength] -> full pod length of ad
 * [podPosition] -> position in pod of ad
 * [linearClickThroughUrl] -> link when users click
 * [appInstallInfo] -> app install details of the ad
 * [multiAdFormatTasTrackingData] ->  tas relevant data
 * [impressionId] -> ad impression id
 * [adSystem] -> system used to serve ad
 * [transparencyInfo] -> transparency info of the ad
 */
class AdMetadata(
    val adRequestInfo: AdRequestInfo,
    val adId: String,
    val adDuration: String,
    val creativeId: String,
    val podLength: Int,
    val podPosition: Int,
    val linearClickThroughUrl: String?,
    val appInstallInfo: AppInstallInfo,
    val multiAdFormatTasTrackingData: MultiAdFormatTasTrackingData,
    val impressionId: String,
    val adSystem: AdSystem?,
    val transparencyInfo: TransparencyInfo?
) {
    /**
     * Short_cut back to rad token available on request
     */
    val radToken: String? get() = adRequestInfo.baseAdRequestInfo.radsToken

    /**
     * Because this is a data class, two instances with the same field values are equal, which the
     * appInstallInfo comparison in equals depends on.
     */
    data class AppInstallInfo(
        val isAppInstall: Boolean,
        val buttonText: String?,
        val appPackage: String?,
        val iconUrl: String?,
        val appTitle: String?
    )

    /**
     * With podLength 3, position 1 is first and position 3 is last; a one-ad pod is both first and
     * last.
     */
    fun isFirstAdInPod() = podPosition == 1
    fun isLastAdInPod() = podPosition == podLength
    fun isPreroll() =
        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position == AdBreakPosition.Preroll

    /**
     * These use the same pod checks as isFirstAdInPod and isLastAdInPod, but are true only when
     * the request snapshot marks the break as Midroll.
     */
    fun isFirstAdInPodOfClientSideMidroll() =
        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position == AdBreakPosition.Midroll && podPosition == 1

    fun isLastAdInPodOfClientSideMidroll() =
        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position ==
            AdBreakPosition.Midroll && podPosition == podLength

    /**
     * Compares every constructor property in declaration order and returns false at the first
     * difference; radToken is left out because it is read from adRequestInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdMetadata) return false

        if (adRequestInfo != other.adRequestInfo) return false
        if (adId != other.adId) return false
        if (adDuration != other.adDuration) return false
        if (creativeId != other.creativeId) return false
        if (podLength != other.podLength) return false
        if (podPosition != other.podPosition) return false
        if (linearClickThroughUrl != other.linearClickThroughUrl) return false
        if (appInstallInfo != other.appInstallInfo) return false
        if (multiAdFormatTasTrackingData != other.multiAdFormatTasTrackingData) return false
        if (impressionId != other.impressionId) return false
        if (adSystem != other.adSystem) return false
        if (transparencyInfo != other.transparencyInfo) return false

        return true
    }

    /**
     * Folds the same properties, in the same order, with the usual multiply-by-31 scheme, and null
     * values add 0, so equal objects get equal hashes; a new property must be added here, in
     * equals and in toString together.
     */
    override fun hashCode(): Int {
        var result = adRequestInfo.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + adDuration.hashCode()
        result = 31 * result + creativeId.hashCode()
        result = 31 * result + podLength
        result = 31 * result + podPosition
        result = 31 * result + (linearClickThroughUrl?.hashCode() ?: 0)
        result = 31 * result + appInstallInfo.hashCode()
        result = 31 * result + multiAdFormatTasTrackingData.hashCode()
        result = 31 * result + impressionId.hashCode()
        result = 31 * result + (adSystem?.hashCode() ?: 0)
        result = 31 * result + (transparencyInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AdMetadata(adRequestInfo=$adRequestInfo, adId=$adId, adDuration=$adDuration" +
            ", creativeId=$creativeId, podLength=$podLength, podPosition=$podPosition" +
            ", linearClickThroughUrl=$linearClickThroughUrl, appInstallInfo=$appInstallInfo" +
            ", multiAdFormatTasTrackingData=$multiAdFormatTasTrackingData, impressionId=$impressionId" +
            ", adSystem=$adSystem, transparencyInfo=$transparencyInfo)"
}
