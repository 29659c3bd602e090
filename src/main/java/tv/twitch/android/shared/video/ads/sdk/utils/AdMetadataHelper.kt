/*
 * Builds one AdMetadata shape from two different ad sources: an already-parsed VideoAd, or an SDK
 * AdInfo whose data sits in an inline or wrapper ad tree. Both overloads pass the given
 * AdRequestInfo through unchanged and fill the same fields, so later code need not know which
 * source produced the metadata. The class holds no state, so calls can come in any order. The
 * private helpers serve only the AdInfo path, apart from the app-install conversion, which the
 * VideoAd path uses.
 */
package tv.twitch.android.shared.video.ads.sdk.utils

import javax.inject.Inject
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.CreativeExtension
import tv.twitch.android.shared.ads.models.MultiAdFormatTasTrackingData
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.CreativeExtensionsType
import tv.twitch.android.shared.video.ads.sdk.AdInfo

class AdMetadataHelper @Inject constructor() {

    /**
     * Reads fields the VideoAd already exposes, so no fallbacks are needed here. The creative's
     * duration in seconds is used twice: as a string for adDuration and as the number for
     * tasDuration. App-install data goes through the nullable converter below.
     */
    fun createAdMetadata(videoAd: VideoAd, adRequestInfo: AdRequestInfo): AdMetadata {
        return AdMetadata(
            adRequestInfo = adRequestInfo,
            adId = videoAd.id,
            adDuration = videoAd.creative.durationSeconds.toString(),
            creativeId = videoAd.creative.id,
            podLength = videoAd.adPodInfo.podSize,
            podPosition = videoAd.adPodInfo.positionInPod,
            linearClickThroughUrl = videoAd.linearClickThroughUrl,
            appInstallInfo = videoAd.creative.extensions.appInstall.toAdMetadataAppInstallInfo(),
            multiAdFormatTasTrackingData = MultiAdFormatTasTrackingData(
                tasDuration = videoAd.creative.durationSeconds,
                tasAdvertiserId = videoAd.creative.extensions.tasAdvertiserId,
                tasCreativeId = videoAd.creative.extensions.tasCreativeId,
                tasLineItemId = videoAd.creative.extensions.tasLineItemId,
                tasOrderId = videoAd.creative.extensions.tasOrderId
            ),
            impressionId = videoAd.impressionId,
            adSystem = videoAd.adSystem,
            transparencyInfo = videoAd.transparencyInfo
        )
    }

    /**
     * Digs through the ad tree, with fallbacks at each step. creativeId becomes an empty string
     * when no source yields one. tasDuration prefers the inline duration and falls back to the
     * wrapper's. The four tas ids are looked up by key in the first inline creative's extensions,
     * so each is null when there is no inline part or no extensions.
     */
    fun createAdMetadata(adInfo: AdInfo, adRequestInfo: AdRequestInfo): AdMetadata {
        return AdMetadata(adRequestInfo = adRequestInfo,
            adId = adInfo.ad.inlineAdId,
            adDuration = adInfo.duration.toString(),
            creativeId = getCreativeIdFromExtensions(adInfo).orEmpty(),
            podLength = adInfo.adPodSize,
            podPosition = adInfo.adPosition,
            linearClickThroughUrl = adInfo.ad.getLinearClickThroughURL(),
            appInstallInfo = AdMetadata.AppInstallInfo(
                isAppInstall = adInfo.isAppInstallAd,
                buttonText = adInfo.appInstallButtonText,
                appPackage = adInfo.appInstallStoreID,
                iconUrl = adInfo.appInstallStoreIconURL,
                appTitle = adInfo.appInstallTitle
            ),
            multiAdFormatTasTrackingData = MultiAdFormatTasTrackingData(
                tasDuration = adInfo.ad.inLine?.durationInSeconds ?: adInfo.ad.wrapper?.durationInSeconds,
                tasAdvertiserId = getCreativeExtensions(adInfo)?.getValueFor("AdvertiserId"),
                tasCreativeId = getCreativeExtensions(adInfo)?.getValueFor("CreativeId"),
                tasLineItemId = getCreativeExtensions(adInfo)?.getValueFor("LineItemId"),
                tasOrderId = getCreativeExtensions(adInfo)?.getValueFor("OrderId")
            ),
            impressionId = adInfo.impressionId,
            adSystem = adInfo.ad?.inLine?.adSystem,
            transparencyInfo = adInfo.transparencyInfo
        )
    }

    /**
     * Looks only at the first creative of the inline part. It yields null when the ad has no
     * inline part or no creatives container.
     */
    private fun getCreativeExtensions(adInfo: AdInfo): CreativeExtensionsType? {
        val adDefinition = adInfo.ad.inLine

        return adDefinition?.creatives?.creatives?.first()?.creativeExtensions
    }

    // Prefers the wrapper's linear creative id, then the inline one, then the inline creative's own id
    private fun getCreativeIdFromExtensions(adInfo: AdInfo): String? =
        adInfo.ad?.wrapper?.creatives?.creatives?.firstOrNull { it.linear != null }?.creativeExtensions?.getValueFor(
            "CreativeId"
        ) ?: adInfo.ad?.inLine?.creatives?.creatives?.firstOrNull { it.linear != null }?.creativeExtensions?.getValueFor(
            "CreativeId"
        ) ?: adInfo.ad?.inLine?.creatives?.creatives?.firstOrNull { it.linear != null }?.id

    /**
     * A null receiver maps to an all-null AppInstallInfo with isAppInstall false, so callers
     * always get a non-null value. Any non-null AppInstall marks the ad as an app install and
     * copies its fields.
     */
    private fun CreativeExtension.AppInstall?.toAdMetadataAppInstallInfo(): AdMetadata.AppInstallInfo {
        return if (this == null) {
            AdMetadata.AppInstallInfo(
                isAppInstall = false,
                buttonText = null,
                appPackage = null,
                iconUrl = null,
                appTitle = null
            )
        } else {
            AdMetadata.AppInstallInfo(
                isAppInstall = true,
                buttonText = buttonText,
                appPackage = appPackage,
                iconUrl = iconUrl,
                appTitle = appTitle
            )
        }
    }

    companion object
}
