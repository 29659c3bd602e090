/*
 * Holds the outcome of parsing one VAST ad: either the parsed ad, or a failure with an optional
 * non-fatal error.
 */
package tv.twitch.android.shared.ads.models.vast

sealed class VastAdParseResult {
    data class SuccessfulAdParsing(val vastAd: VastAd) : VastAdParseResult()
    data class FailedAdParsing(val error: VastParseNonFatalError?) : VastAdParseResult()
}
