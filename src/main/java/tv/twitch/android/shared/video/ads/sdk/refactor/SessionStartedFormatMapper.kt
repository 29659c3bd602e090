/*
 * Reads the ad session format from a started session's context, so code that takes a plain
 * function can map a started-session state to its format.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ads.models.context.AdSessionFormat

internal class SessionStartedFormatMapper : (AdSessionContextState.SessionStarted) -> AdSessionFormat {
    override fun invoke(sessionStarted: AdSessionContextState.SessionStarted): AdSessionFormat {
        return sessionStarted.adSessionContext.adSessionFormat
    }
}
