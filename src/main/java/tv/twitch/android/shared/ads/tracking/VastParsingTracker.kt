/*
 * Defines one hook reporting a successful ad bid parse with a number and string set.
 */
package tv.twitch.android.shared.ads.tracking

interface VastParsingTracker {
    fun trackAdBidParseSuccess(number: Int, contents: Set<String>)
}
