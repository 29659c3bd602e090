/*
 * Carries a dropped ad's reason, session id and optional slot, all folded into the Throwable
 * message that trackAdOpportunityDropped receives.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import tv.twitch.android.shared.ads.models.InFeedAdSlot

class InFeedAdDroppedException(
    private val reason: String,
    private val adSessionId: String,
    private val inFeedAdSlot: InFeedAdSlot?
) : Throwable(
    "$reason, adSessionId=$adSessionId, adPlacmenet =${inFeedAdSlot?.getAdPlacementTrackingString()}" +
        "itemId=${inFeedAdSlot?.itemId}"
) {

    companion object {
        /**
         * The when has no else branch, so each InFeedAdSlot subtype must be matched here for this
         * to compile.
         */
        fun InFeedAdSlot.getAdPlacementTrackingString(): String = when (this) {
            is InFeedAdSlot.FirstFeed -> "FIRST-FEED"
            is InFeedAdSlot.MidFeed -> "MID-FEED"
        }
    }
}
