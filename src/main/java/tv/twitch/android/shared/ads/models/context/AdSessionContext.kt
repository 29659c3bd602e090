package tv.twitch.android.shared.ads.models.context

import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.channel.ChannelModel

/**
 * All of the information needed to request an ad in a session
 */
data class AdSessionContext(
    /**
     * The [SessionPlayerState] associated with this session
     */
    val sessionPlayerState: SessionPlayerState,
    val adSessionFormat: AdSessionFormat,
    val adSessionManifest: AdSessionManifest,
    /**
     * Whether the user has given consent to enable Comscore tracking
     */
    val isComScoreConsentGiven: Boolean,
    /**
     * The PBYP theatre mode state of the current user
     */
    val pbypState: PbypTheatreState,
    val playerVolume: Float?,
) {
    /**
     * Exhaustive over the three formats, so a new AdSessionFormat subclass fails to compile here
     * until it is mapped. Null only when a SureStream or multi-ad-format metadata carries no id;
     * client interruptive ads always have one.
     */
    val adSessionId: String?
        get() = when (adSessionFormat) {
            is AdSessionFormat.MultiAdFormatAd -> adSessionFormat.multiAdFormatMetadata.adSessionId
            is AdSessionFormat.SureStreamVideoAd -> adSessionFormat.sureStreamAdMetadata.adSessionId
            is AdSessionFormat.ClientInterruptiveAd -> adSessionFormat.adSessionId
        }

    /**
     * Whether the ads should be stitched by the player (currently, SureStream ads only)
     */
    val isStitched: Boolean
        get() = adSessionFormat is AdSessionFormat.SureStreamVideoAd

    /**
     * How long the ad break is, if known
     */
    val breakLengthSeconds: Int?
        get() = when (adSessionFormat) {
            is AdSessionFormat.MultiAdFormatAd -> adSessionFormat.multiAdFormatMetadata.durationSeconds
            is AdSessionFormat.SureStreamVideoAd -> null
            is AdSessionFormat.ClientInterruptiveAd -> {
                // Hardcoded to 30 seconds
                30
            }
        }

    /**
     * Where the ad was configured to occur within the stream
     */
    val breakPosition: AdBreakPosition
        get() = when (adSessionFormat) {
            is AdSessionFormat.MultiAdFormatAd -> AdBreakPosition.Midroll
            is AdSessionFormat.SureStreamVideoAd -> adSessionFormat.sureStreamAdMetadata.adBreakPosition
            is AdSessionFormat.ClientInterruptiveAd -> adSessionFormat.adBreakPosition
        }

    /**
     * Taken from the common player state, so it is the same channel whatever the ad format or
     * manifest type.
     */
    val channel: ChannelModel
        get() = sessionPlayerState.commonSessionPlayerState.channel

    /**
     * Client interruptive ads carry no commercial id, so this is always null for them and
     * consumers must handle that case.
     */
    val commercialId: String?
        get() = when (adSessionFormat) {
            is AdSessionFormat.MultiAdFormatAd -> adSessionFormat.multiAdFormatMetadata.commercialId
            is AdSessionFormat.SureStreamVideoAd -> adSessionFormat.sureStreamAdMetadata.commercialId
            is AdSessionFormat.ClientInterruptiveAd -> null
        }

    /**
     * The RADS token of the current ad's format, if any
     */
    val radsToken: String?
        get() = when (adSessionFormat) {
            is AdSessionFormat.MultiAdFormatAd -> adSessionFormat.multiAdFormatMetadata.radsToken
            is AdSessionFormat.SureStreamVideoAd -> adSessionFormat.sureStreamAdMetadata.radsToken
            is AdSessionFormat.ClientInterruptiveAd -> adSessionFormat.radsToken
        }

    // Only live manifests carry a video session id
    val videoSessionId: String?
        get() = when (adSessionManifest) {
            is AdSessionManifest.LiveManifest -> adSessionManifest.videoSessionId
            is AdSessionManifest.VodManifest -> null
        }
}
