package tv.twitch.android.shared.ads.models.context

import tv.twitch.android.models.ads.AdFormat
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType

/**
 * Used for storing data specific to different active ad formats.
 */
sealed class ActiveAdFormatData(
    val adFormat: AdFormat?,
    val formatName: String?
) {
    /**
     * Client video ads always report the standard video format with its matching format name.
     */
    data class ActiveClientVideoAdData(val adMetadata: AdMetadata) :
        ActiveAdFormatData(
            AdFormat.StandardVideoAd,
            MultiAdFormat.StandardVideo.rawFormatValue
        )
    /**
     * Display ads carry no AdFormat; only LeftThird and Banner map to a format name, and every
     * other display type leaves formatName null.
     */
    data class ActiveDisplayAdData(val displayAdInfo: DisplayAdInfo) :
        ActiveAdFormatData(
            null,
            when (displayAdInfo.displayAdType) {
                DisplayAdType.LeftThird -> MultiAdFormat.LeftThird.rawFormatValue
                DisplayAdType.Banner -> MultiAdFormat.Banner.rawFormatValue
                else -> null
            }
        )
    /**
     * Audio ads carry no AdFormat, only the standard audio format name.
     */
    data class ActiveAudioAdData(val audioAd: AudioAd) :
        ActiveAdFormatData(
            null,
            MultiAdFormat.StandardAudio.rawFormatValue
        )
    /**
     * The when has no else branch, so adding a new AdFormat value stops this from compiling until
     * it gets a format name.
     */
    data class ActiveSureStreamAdData(val sureStreamAdMetadata: SureStreamAdMetadata) :
        ActiveAdFormatData(
            sureStreamAdMetadata.adFormat,
            when (sureStreamAdMetadata.adFormat) {
                // A SureStream ad's format name is derived from its own ad format rather than
                // fixed per subclass.
                AdFormat.StandardVideoAd -> MultiAdFormat.StandardVideo.rawFormatValue
            }
        )

    /**
     * Returns the creative ID associated with the item that was passed into the [ActiveAdFormatData]
     * instance's constructor. This creative ID should be used for the DSA url input only.
     */
    val creativeIdForDSAUrlInput: String?
        get() = when (this) {
            is ActiveClientVideoAdData -> adMetadata.creativeId
            is ActiveDisplayAdData -> displayAdInfo.creativeCfId
            is ActiveAudioAdData -> audioAd.creativeId
            is ActiveSureStreamAdData -> sureStreamAdMetadata.creativeId
        }

    /**
     * Returns the ad ID associated with the item that was passed into the [ActiveAdFormatData]
     * instance's constructor.
     */
    val adId: String?
        get() = when (this) {
            is ActiveClientVideoAdData -> adMetadata.adId
            is ActiveDisplayAdData -> displayAdInfo.adId
            is ActiveAudioAdData -> audioAd.adId
            is ActiveSureStreamAdData -> sureStreamAdMetadata.adLineItemId
        }

    /**
     * Returns the duration of the ad as an int in seconds.
     */
    val durationInSeconds: Int?
        get() = when (this) {
            is ActiveClientVideoAdData -> adMetadata.adDuration.toIntOrNull()
            // Data models report the ad duration in seconds
            is ActiveDisplayAdData -> displayAdInfo.durationSeconds
            is ActiveAudioAdData -> audioAd.durationSeconds
            is ActiveSureStreamAdData -> sureStreamAdMetadata.duration.toInt()
        }
}
