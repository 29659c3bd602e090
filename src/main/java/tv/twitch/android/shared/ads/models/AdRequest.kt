/*
 * Models the kinds of ad request as a closed set of subtypes, each mapped to an ad-opportunity
 * start context.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ads.MultiAdFormatMetadata

sealed class AdRequest {
    abstract val isPbypEnabled: Boolean

    /**
     * Derived from the concrete subtype; the exhaustive when means a new subtype fails to compile
     * until it is mapped here.
     */
    val adOpportunityStartContext: AdOpportunityStartContext
        get() = when (this) {
            is PrerollRequest -> AdOpportunityStartContext.Preroll
            is InsertedVodMidrollRequest -> AdOpportunityStartContext.InsertedMidroll
            is HlsMidrollRequest -> AdOpportunityStartContext.BrodcasterMidroll
            is MultiAdFormatRequest -> AdOpportunityStartContext.MultiAdFormat
        }

    data class HlsMidrollRequest(override val isPbypEnabled: Boolean) : AdRequest()
    /**
     * Fixed singleton with isPbypEnabled always false.
     */
    object InsertedVodMidrollRequest : AdRequest() {
        override val isPbypEnabled = false
    }
    object PrerollRequest : AdRequest() {
        override val isPbypEnabled = false
    }
    data class MultiAdFormatRequest(val multiAdFormatMetadata: MultiAdFormatMetadata, val adPod: AdPod, override val isPbypEnabled: Boolean) :
        AdRequest()
}
