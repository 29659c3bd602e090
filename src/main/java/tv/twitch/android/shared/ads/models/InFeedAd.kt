/*
 * Models an in-feed ad as either a video ad or a display ad. Both cases carry an item id and an ad
 * session id.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.shared.ads.models.display.DisplayAdInfo

sealed class InFeedAd {
    abstract val itemId: String
    abstract val adSessionId: String

    /**
     * The ad property uses the fully qualified VideoAd type because this nested class has the same
     * simple name.
     */
    data class VideoAd(
        override val itemId: String,
        override val adSessionId: String,
        val inFeedAdSlot: InFeedAdSlot,
        val ad: tv.twitch.android.shared.ads.models.VideoAd,
        val selectedMediaFile: MediaFile,
    ) : InFeedAd()

    data class DisplayAd(
        override val itemId: String,
        override val adSessionId: String,
        val displayAdInfo: DisplayAdInfo,
    ) : InFeedAd()
}
