package tv.twitch.android.shared.ads.models.context

import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * The ad format state that ought to be used on the next ad request.
 */
sealed class MultiAdFormatState {
    /**
     * Default for a new MultiAdFormatAd until a copy supplies a concrete state.
     */
    data object AdUnknown : MultiAdFormatState()
    /**
     * Holds the request info to use for the next VAST ad request.
     */
    data class Vast(val adRequestInfo: AdRequestInfo) : MultiAdFormatState()
}
