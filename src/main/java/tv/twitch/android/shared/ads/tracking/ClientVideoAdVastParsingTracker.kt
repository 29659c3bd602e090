/*
 * Records a successful client-side ad bid parse as one theatre tracker event, with the impression
 * count and the ad ids.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject

class ClientVideoAdVastParsingTracker @Inject constructor(private val adTracker: TheatreAdTracker): VastParsingTracker {
    /**
     * Parsing
     */
    override fun trackAdBidParseSuccess(
        availableImpressions: Int,
        adIds: Set<String>,
    ) {
        // Ids are joined with commas in set iteration order, so {"a","b"} gives "a,b".
        adTracker.trackEvent(
            "ad_csai_bid_parse_success",
            mutableMapOf(
                "available_impressions" to availableImpressions,
                "ad_ids" to adIds?.joinToString(",")
            )
        )
    }
}
