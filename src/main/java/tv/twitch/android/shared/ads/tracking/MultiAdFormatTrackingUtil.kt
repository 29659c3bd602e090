/*
 * Builds the shared property map for multi-format ad analytics. createDefaultAdPropertiesMap
 * starts from VideoAdTrackingUtil's default video map and adds device volume, format and ad server
 * fields; when metadata is given, it also adds the metadata and tas fields. A chain of private
 * overloads reduces the request subtype to an ad server name. The public helpers can also be
 * applied to any map directly, for example for audio ads.
 */
package tv.twitch.android.shared.ads.tracking

import android.media.AudioManager
import javax.inject.Inject
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot

class MultiAdFormatTrackingUtil @Inject constructor(
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val audioManager: AudioManager
) {

    /**
     * All steps write into one map in order, so a later step overwrites an earlier key with the
     * same name. The metadata fields are written last.
     */
    fun createDefaultAdPropertiesMap(adRequestInfo: AdRequestInfo, metadata: AdMetadata? = null): MutableMap<String, Any?> {
        return videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).also { map ->
            addMultiAdFormatProperties(map, adRequestInfo)
            metadata?.let {
                videoAdTrackingUtil.addMetedataProperties(map, it)
                addMultiAdFormatPropertiesFromAdMetadata(map, it)
            }
        }
    }

    private fun addMultiAdFormatProperties(map: MutableMap<String, Any?>, adRequestInfo: AdRequestInfo) {
        val playerTrackingSnapshot: IPlayerAdTrackingSnapshot = adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot
        addMultiAdFormatProperties(
            map = map,
            visibilityPercentage = if (playerTrackingSnapshot.isPlayerVisible) PLAYER_VISIBLE_PERCENTAGE else PLAYER_NOT_VISIBLE_PERCENTAGE,
            timebreak = playerTrackingSnapshot.timebreak,
            adRequestInfo = adRequestInfo
        )
        // This runs after the subtype branch, so format_name ends up as StandardVideo's raw value
        // for every request type, including MultiAdFormatRequestInfo, which sets no format of its
        // own.
        map.put("format_name", MultiAdFormat.StandardVideo.rawFormatValue)
    }

    private fun addMultiAdFormatProperties(
        map: MutableMap<String, Any?>,
        visibilityPercentage: Int,
        timebreak: Int?,
        adRequestInfo: AdRequestInfo
    ) {
        // VideoAdRequestInfo gets ad server vaes with the standard video format, and
        // MultiAdFormatRequestInfo gets ad_edge_mafs with no format. Any other subtype adds
        // nothing here, not even the volume fields.
        if (adRequestInfo is AdRequestInfo.VideoAdRequestInfo) {
            addMultiAdFormatProperties(map, MultiAdFormat.StandardVideo, "vaes")
        } else if (adRequestInfo is AdRequestInfo.MultiAdFormatRequestInfo) {
            addMultiAdFormatProperties(map, "ad_edge_mafs")
        }
    }

    private fun addMultiAdFormatProperties(map: MutableMap<String, Any?>, adServer: String) {
        addMultiAdFormatProperties(map, null, adServer)
    }

    private fun addMultiAdFormatProperties(
        map: MutableMap<String, Any?>,
        format: MultiAdFormat?,
        adServer: String
    ) {
        addCommonMafProperties(map)
        if (format != null) {
            map.put("format_name", format.rawFormatValue)
        }
        map.put("ad_server", adServer)
    }

    fun addCommonMafProperties(properties: MutableMap<String, Any?>) {
        // Volume is read from AudioManager on each call, so the values describe the device at the
        // moment of the event.
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        properties.apply {
            put("device_mute", volume == 0)
            // The volume is a whole percentage of the music stream's maximum, computed with
            // integer division: volume 7 of max 15 gives 700 / 15 = 46. A max of 0 gives 0 instead
            // of dividing by zero.
            put("device_volume", if (maxVolume != 0) (volume * 100) / maxVolume else 0)
        }
    }

    /**
     * impression_id uses the same key as addMultiAdFormatPropertiesFromAdMetadata, so if both run
     * on one map, whichever runs last decides the value.
     */
    fun addAudioAdProperties(properties: MutableMap<String, Any?>, audioAd: AudioAd) {
        properties.apply {
            put("ad_id", audioAd.adId)
            put("duration", audioAd.durationSeconds)
            put("creative_id", audioAd.creativeId)
            put("ad_position", audioAd.podPosition)
            put("impression_id", audioAd.impressionId)
        }
    }

    /**
     * Copies the five tas fields from the metadata's multiAdFormatTasTrackingData, plus the ad's
     * impression_id.
     */
    fun addMultiAdFormatPropertiesFromAdMetadata(properties: MutableMap<String, Any?>, adMetadata: AdMetadata) {
        properties.apply {
            put("tas_advertiser_id", adMetadata.multiAdFormatTasTrackingData.tasAdvertiserId)
            put("tas_ad_duration", adMetadata.multiAdFormatTasTrackingData.tasDuration)
            put("tas_creative_id", adMetadata.multiAdFormatTasTrackingData.tasCreativeId)
            put("tas_line_item_id", adMetadata.multiAdFormatTasTrackingData.tasLineItemId)
            put("tas_order_id", adMetadata.multiAdFormatTasTrackingData.tasOrderId)
            put("impression_id", adMetadata.impressionId)
        }
    }

    companion object {
        private const val PLAYER_VISIBLE_PERCENTAGE = 100
        private const val PLAYER_NOT_VISIBLE_PERCENTAGE = 0
    }

}
