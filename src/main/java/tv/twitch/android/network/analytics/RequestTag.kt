/*
 * Holds a single string naming where a request came from, read back from the request tag for
 * stats.
 */
package tv.twitch.android.network.analytics

data class RequestTag(
    val requestFrom: String
)
