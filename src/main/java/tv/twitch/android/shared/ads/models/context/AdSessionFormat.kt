package tv.twitch.android.shared.ads.models.context

import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * The format an ad to be requested from the player.
 * Each format may require different information such as RADS tokens, ad session and commercial IDs, etc
 */
sealed class AdSessionFormat {
    /**
     * Ad source is the multi-ad format service.
     */
    data class MultiAdFormatAd(
        val multiAdFormatMetadata: MultiAdFormatMetadata,
        // Unknown until set through a copy of this ad
        val multiAdFormatState: MultiAdFormatState = MultiAdFormatState.AdUnknown,
    ) : AdSessionFormat()

    /**
     * Ad is stitched into the playlist and delivered by IVS.
     * Also known as a server-side ad.
     */
    data class SureStreamVideoAd(
        val sureStreamAdMetadata: SureStreamAdMetadata,
    ) : AdSessionFormat()

    /**
     * Ad should be delivered by client-side at the scheduled time as an interruption to the stream.
     */
    data class ClientInterruptiveAd(
        val adSessionId: String,
        val adBreakPosition: AdBreakPosition,
        val radsToken: String?,
        val adRequestInfo: AdRequestInfo,
    ) : AdSessionFormat()
}
