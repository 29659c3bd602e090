/*
 * Holds the non-fatal VAST parse errors; the only case is a failed wrapper redirect, with an
 * optional reason.
 */
package tv.twitch.android.shared.ads.models.vast

sealed class VastParseNonFatalError {
        data class WrapperAdRedirectFailed(val reason: String?):VastParseNonFatalError()
}
