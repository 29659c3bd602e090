/*
 * A stateless singleton that reads the ad session format from a started session's ad session
 * context, with no checks or conversion.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ads.models.context.AdSessionFormat

internal object SessionStartedToFormat : (AdSessionContextState.SessionStarted) -> AdSessionFormat {
    override fun invoke(state: AdSessionContextState.SessionStarted): AdSessionFormat = state.adSessionContext.adSessionFormat
}
