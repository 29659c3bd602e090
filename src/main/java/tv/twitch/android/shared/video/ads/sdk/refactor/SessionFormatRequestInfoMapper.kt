/*
 * Pulls the ad request info out of a session format: client interruptive ads always carry it,
 * multi-format ads only in the Vast state, and SureStream video ads never.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
import tv.twitch.android.shared.ads.models.context.MultiAdFormatState
import tv.twitch.android.util.Optional

internal class SessionFormatRequestInfoMapper : (AdSessionFormat) -> Optional<AdRequestInfo> {
    override fun invoke(format: AdSessionFormat): Optional<AdRequestInfo> {
        // The when has no else branch at the top level, so it compiles only because it covers
        // every format, and adding a new format will require a branch here.
        return Optional.of(
            when (format) {
                is AdSessionFormat.ClientInterruptiveAd -> { format.adRequestInfo }
                is AdSessionFormat.MultiAdFormatAd -> {
                    when (val multiAdFormatState = format.multiAdFormatState) {
                        is MultiAdFormatState.Vast -> { multiAdFormatState.adRequestInfo }
                        else -> { null }
                    }
                }
                is AdSessionFormat.SureStreamVideoAd -> { null }
            }
        )
    }
}
