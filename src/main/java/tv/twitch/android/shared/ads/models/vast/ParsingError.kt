/*
 * Carries a VAST error with its message, the URLs to report it to, and an optional ad ID that
 * defaults to null.
 */
package tv.twitch.android.shared.ads.models.vast

import tv.twitch.android.shared.ads.models.sdk.errors.VASTError

data class ParsingError(
        val error: VASTError,
        val message: String?,
        val errorReportingUrls: List<String>,
        val adId: String? = null
)
