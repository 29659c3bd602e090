package tv.twitch.android.shared.video.ads.sdk.viewability

import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.amazon.adsession.media.Position
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder

/**
 * Exhaustive over the purposes, so a new purpose value breaks compilation until it is mapped.
 */
fun Obstruction.getFriendlyObstructionPurpose() =
    when (this.purpose) {
        Obstruction.Purpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
        Obstruction.Purpose.OTHER -> FriendlyObstructionPurpose.OTHER
    }

/**
 * Maps the request's ad break position onto the matching measurement SDK position, one to one.
 */
fun RequestBuilder.AdBreakPosition.getOMsdkAdBreakPosition() =
    when (this) {
        RequestBuilder.AdBreakPosition.preroll -> Position.PREROLL
        RequestBuilder.AdBreakPosition.midroll -> Position.MIDROLL
        RequestBuilder.AdBreakPosition.postroll -> Position.POSTROLL
    }
