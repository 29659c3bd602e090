/*
 * Turns a parsed VAST 2 document into a VideoAdPod result, one VideoAd per VAST ad in document
 * order. Each ad merges its inline and wrapper parts: the pixel groups are unioned and
 * deduplicated, and transparency data is taken from inline first, then wrapper. buildCreative
 * validates each ad and throws IllegalStateException when the duration or usable media files are
 * missing, which aborts the whole conversion. Pod info is first filled with -1 placeholders, then
 * rewritten in a second pass once the ad count and id list are known.
 */
package tv.twitch.android.shared.ad.vast.parser.impl.converter

import javax.inject.Inject
import tv.twitch.android.shared.ad.vast.parser.impl.converter.VastConverterUtil.convertTrackingEvents
import tv.twitch.android.shared.ad.vast.parser.impl.converter.VastConverterUtil.convertTransparencyInfo
import tv.twitch.android.shared.ads.models.AdPodInfo
import tv.twitch.android.shared.ads.models.Creative
import tv.twitch.android.shared.ads.models.CreativeExtension
import tv.twitch.android.shared.ads.models.CreativeExtensions
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.models.vast.AdSystem
import tv.twitch.android.shared.ads.models.vast.MediaFile
import tv.twitch.android.shared.ads.models.vast.VastAd
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.ads.models.vast.Vast2
import tv.twitch.android.util.NullableUtils

/**
 * Holds no state, so one instance can convert any number of documents.
 */
class VideoAdPodConverter @Inject constructor() {

    /**
     * Duration prefers the creative's own value over the inline ad's, and the
     * IllegalStateException carries the ad id; a missing creative id becomes an empty string
     * rather than failing.
     */
    private fun buildCreative(ad: VastAd): Creative {
        val creativeExtension = ad.inline?.creative?.creativeExtension
        val duration = ad.inline?.creative?.durationSeconds ?: ad.inline?.durationInSeconds
        ?: throw IllegalStateException("duration cannot be null, ad_id: ${ad.id}")
        val creativeId = getCreativeIdFromExtensions(ad)
        ?: ""

        // Media files for which convertMediaFile returns null are dropped here, before the
        // emptiness check below.
        val mediaFiles = ad.inline?.creative?.mediaFiles?.mapNotNull { convertMediaFile(it) }.orEmpty()
        // A missing extension map is treated as empty, so every key lookup below returns null.
        val creativeExtensions = buildCreativeExtensions(creativeExtension.orEmpty())
        val creative = Creative(
            id = creativeId,
            durationSeconds = duration,
            mediaFiles = mediaFiles,
            extensions = creativeExtensions
        )

        // Rejects the ad when no media file survives conversion, including when the VAST had none
        // at all.
        if (creative.mediaFiles.isEmpty()) {
            throw IllegalStateException("no media files for ad_id: ${ad.id}")
        } else {
            return creative
        }
    }

    /**
     * Reads fixed keys from the creative's extension map. App install data needs all four app
     * install keys: the store id becomes appPackage and the store icon becomes iconUrl. The four
     * tas ids are copied directly and are null when their key is absent.
     */
    private fun buildCreativeExtensions(
        creativeExtensions: Map<String, String?>
    ): CreativeExtensions {
        return CreativeExtensions(
            appInstall = NullableUtils.ifNotNull(
                creativeExtensions[AD_EXTENSION_APP_INSTALL_TITLE_KEY],
                creativeExtensions[AD_EXTENSION_APP_INSTALL_STORE_ID_KEY],
                creativeExtensions[AD_EXTENSION_APP_INSTALL_BUTTON_TEXT_KEY],
                creativeExtensions[AD_EXTENSION_APP_INSTALL_STORE_ICON_KEY]
            ) { title,
                storeId,
                buttonText,
                storeIcon ->
                CreativeExtension.AppInstall(
                    buttonText = buttonText,
                    appPackage = storeId,
                    iconUrl = storeIcon,
                    appTitle = title
                )
            },
            tasAdvertiserId = creativeExtensions[AD_EXTENSION_ADVERTISER_ID_KEY],
            tasCreativeId = creativeExtensions[AD_EXTENSION_CREATIVE_ID_KEY],
            tasOrderId = creativeExtensions[AD_EXTENSION_ORDER_ID_KEY],
            tasLineItemId = creativeExtensions[AD_EXTENSION_LINE_ID_KEY]
        )
    }

    /**
     * Named arguments map width and height by name, so their different order in the two lists does
     * not swap them.
     */
    private fun convertMediaFile(mediaFile: MediaFile): tv.twitch.android.shared.ads.models.MediaFile? {
        return NullableUtils.ifNotNull(
            mediaFile.mediaUrl,
            mediaFile.bitrate,
            mediaFile.type,
            mediaFile.height,
            mediaFile.width
        ) { mediaUrl,
            bitrate,
            type,
            height,
            width ->
            tv.twitch.android.shared.ads.models.MediaFile(
                mediaUrl = mediaUrl,
                bitrate = bitrate,
                type = type,
                width = width,
                height = height
            )
        }
    }

    /**
     * Precedence is the wrapper's CreativeId extension, then the inline CreativeId extension, then
     * the inline creative's own id.
     */
    private fun getCreativeIdFromExtensions(ad: VastAd): String? {
        return ad.wrapper?.creative?.creativeExtension?.get(AD_EXTENSION_CREATIVE_ID_KEY)
            ?: ad.inline?.creative?.creativeExtension?.get(AD_EXTENSION_CREATIVE_ID_KEY)
            ?: ad.inline?.creative?.id
    }

    fun convertVastToVideoAdPod(vast: Vast2): VastConvertedResult {
        // First pass: builds each VideoAd with a placeholder pod position.
        val ads = vast.ads.map { vastAd ->
            val podInfo = AdPodInfo(
                podSize = -1,
                positionInPod = -1,
                adPodIds = emptyList()
            )
            // Falls back to the first entry of vastAd.id, or to an empty string when there is
            // none.
            val adId = vastAd.inline?.creative?.creativeExtension?.get(AD_EXTENSION_LINE_ID_KEY) // prefer lineItemId instead of raw vast ad id
            ?: vastAd.id.firstOrNull().orEmpty()
            // Can throw, which ends the map and the whole conversion.
            val creative = buildCreative(vastAd)
            // Inline events come first, then wrapper events; toSet drops equal duplicates, so an
            // identical event listed in both parts is kept once.
            val trackingEvents = (
                    convertTrackingEvents(vastAd.inline?.creative?.vast2TrackingEvents) +
                            convertTrackingEvents(vastAd.wrapper?.creative?.vast2TrackingEvents)
                    ).toSet()
            val clickTrackings = (
                    vastAd.inline?.creative?.clickTrackings.orEmpty() +
                            vastAd.wrapper?.creative?.clickTrackings.orEmpty()
                    ).toSet()
            val impressions = (
                    vastAd.inline?.impressions.orEmpty() +
                            vastAd.wrapper?.impressions.orEmpty()
                    ).toSet()
            val errorUrls = (
                    vastAd.inline?.errors.orEmpty() +
                            vastAd.wrapper?.errors.orEmpty()
                    ).toSet()
            // Ad system and click-through URL come from the inline part only.
            val adSystem = AdSystem.fromString(vastAd.inline?.adSystem)
            val clickThroughUrl = vastAd.inline?.creative?.clickThroughUrl
            // Transparency data is not merged: wrapper data is used only when the inline part has
            // none.
            val transparencyInfo = vastAd.inline?.transparencyInfo ?: vastAd.wrapper?.transparencyInfo
            val convertedTransparencyInfo = convertTransparencyInfo(transparencyInfo)
            // Unlike the pixel groups, verifications are concatenated without removing duplicates.
            val adVerifications = vastAd.inline?.adVerifications.orEmpty() +
                    vastAd.wrapper?.adVerifications.orEmpty()
            // inFeedMetadata is always null for ads produced here.
            val recyclable = null

            VideoAd(
                adPodInfo = podInfo,
                id = adId,
                creative = creative,
                trackingPixels = trackingEvents,
                clickTrackingPixels = clickTrackings,
                impressionPixels = impressions,
                errorPixels = errorUrls,
                adSystem = adSystem,
                linearClickThroughUrl = clickThroughUrl,
                transparencyInfo = convertedTransparencyInfo,
                adVerifications = adVerifications,
                inFeedMetadata = recyclable
            )
        }

        // The same id list goes into every ad's pod info and into the pod itself; with no VAST
        // ads, the pod and the list are both empty.
        val adIds = ads.map { it.id }
        // Order is 1-based and follows the VAST ad order: with three ads, the second gets
        // positionInPod = 2, podSize = 3 and all three ids.
        val adsWithPodInfo = ads.mapIndexed { index, ad ->
            ad.copy(
                adPodInfo = AdPodInfo(
                    podSize = ads.count(),
                    positionInPod = index + 1,
                    adPodIds = adIds
                )
            )
        }
        val videoAdPod = VideoAdPod(
            ads = adsWithPodInfo,
            adPodIds = adIds
        )

        // The error list is always empty; failures come out as exceptions from buildCreative
        // instead.
        return VastConvertedResult.Video.VideoAdPodResult(
            videoAdPod = videoAdPod,
            errors = emptyList()
        )
    }

    /**
     * Extension map keys are matched exactly, including case.
     */
    companion object {
        private const val AD_EXTENSION_APP_INSTALL_TITLE_KEY = "APSAppInstallTitle"
        private const val AD_EXTENSION_APP_INSTALL_STORE_ID_KEY = "APSAppInstallStoreId"
        private const val AD_EXTENSION_APP_INSTALL_BUTTON_TEXT_KEY = "APSAppInstallButtonText"
        private const val AD_EXTENSION_APP_INSTALL_STORE_ICON_KEY = "APSAppInstallStoreIcon"
        private const val AD_EXTENSION_ADVERTISER_ID_KEY = "AdvertiserId"
        private const val AD_EXTENSION_CREATIVE_ID_KEY = "CreativeId"
        private const val AD_EXTENSION_ORDER_ID_KEY = "OrderId"
        private const val AD_EXTENSION_LINE_ID_KEY = "LineItemId"
    }
}
