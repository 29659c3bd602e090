/*
 * Tracks an in-feed ad either while it is being requested or after it has been filled.
 */
package tv.twitch.android.shared.ads.models

sealed class InFeedAdTrackingContext {
    abstract val adSessionId: String

    data class Requesting(
        override val adSessionId: String,
        val inFeedAdSlot: InFeedAdSlot,
    ) : InFeedAdTrackingContext()

    data class AdFilled(
        val inFeedAd: InFeedAd,
        val inFeedAdSlot: InFeedAdSlot,
    ) : InFeedAdTrackingContext() {
        /**
         * A filled context keeps no session id of its own; it reads the id from the filled ad.
         */
        override val adSessionId: String
            get() = inFeedAd.adSessionId
        /**
         * Only display ads give an impression url here, and a filled video ad always gives null.
         */
        val impressionUrl: String?
            get() = when (inFeedAd) {
                is InFeedAd.DisplayAd -> inFeedAd.displayAdInfo.impressionUrl
                is InFeedAd.VideoAd -> null
            }
    }
}
