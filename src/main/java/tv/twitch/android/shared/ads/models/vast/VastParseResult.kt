package tv.twitch.android.shared.ads.models.vast

/**
 * Parsing a non well formed VAST or XML string might lead to normal non fatal errors, VASTParseResult has the
 * probable errors with VAST. Even if error list is empty, VASTParseResult delivers the best intended VAST object it can build
 */
data class VastParseResult(val vast: Vast2, val errors: List<VastParseNonFatalError>)
