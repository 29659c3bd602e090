/*
 * Models the three outcomes of a video ad VAST parse, each carrying its parsing errors, so a when
 * over the sealed class covers every case.
 */
package tv.twitch.android.shared.ad.vast.parser.pub

import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.vast.ParsingError
import tv.twitch.android.shared.ads.models.vast.VastParseNonFatalError

sealed class VideoVastParseResult {
    abstract val errors: List<ParsingError>

    /**
     * Only Success holds an AdPod, and it keeps non-fatal errors in a list apart from errors.
     */
    data class Success(val adPod: AdPod,
        override val errors: List<ParsingError>,
        val nonFatalErrors: List<VastParseNonFatalError>) : VideoVastParseResult()

    data class NoAdResponse(override val errors: List<ParsingError>) : VideoVastParseResult()
    data class Error(override val errors: List<ParsingError>) : VideoVastParseResult()
}
