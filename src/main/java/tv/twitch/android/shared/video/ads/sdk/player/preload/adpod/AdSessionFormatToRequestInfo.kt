/*
 * Maps a session format to an optional ad request info. The when has no else branch, so any new
 * session format subtype needs its own branch here.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
import tv.twitch.android.shared.ads.models.context.MultiAdFormatState
import tv.twitch.android.util.Optional

// Extracts the client side ad request info, if the session format carries one
internal object AdSessionFormatToRequestInfo : (AdSessionFormat) -> Optional<AdRequestInfo> {

    /**
     * Only ClientInterruptiveAd, or a MultiAdFormatAd whose state is Vast, yields a request info.
     * SureStreamVideoAd and other multi-format states give null, which is still passed through
     * Optional.of.
     */
    override fun invoke(adSessionFormat: AdSessionFormat): Optional<AdRequestInfo> =
        Optional.of(
            when (adSessionFormat) {
                is AdSessionFormat.ClientInterruptiveAd -> adSessionFormat.adRequestInfo
                is AdSessionFormat.MultiAdFormatAd -> {
                    (adSessionFormat.multiAdFormatState as? MultiAdFormatState.Vast)?.adRequestInfo
                }
                is AdSessionFormat.SureStreamVideoAd -> null
            }
        )
}
