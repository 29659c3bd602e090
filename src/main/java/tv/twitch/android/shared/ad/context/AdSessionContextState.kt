/*
 * Defines the states the ad session provider moves through. Partial gathers inputs with a nullable
 * manifest and Pbyp state, Full holds both as non-null, and SessionStarted holds a built session
 * context, either alone or with the ad format now playing. Both started states keep the Full they
 * came from so later setting events and new starts can reuse it.
 */
package tv.twitch.android.shared.ad.context

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.models.context.AdSessionContext
import tv.twitch.android.shared.ads.models.context.AdSessionManifest

sealed class AdSessionContextState : PresenterState {
    data class Partial(
        val adSessionManifest: AdSessionManifest? = null,
        val isComScoreConsentGiven: Boolean = false,
        val pbypState: PbypTheatreState? = null,
        val playerVolume: Float? = null
    ) : AdSessionContextState()

    data class Full(
        val adSessionManifest: AdSessionManifest,
        val isComScoreConsentGiven: Boolean,
        val pbypState: PbypTheatreState,
        val playerVolume: Float?
    ) : AdSessionContextState()

    sealed class SessionStarted : AdSessionContextState() {
        abstract val adSessionContext: AdSessionContext

        data class ContextAvailable(
            val fullState: Full,
            override val adSessionContext: AdSessionContext,
        ) : SessionStarted()

        data class AdActiveContext(
            val fullState: Full,
            override val adSessionContext: AdSessionContext,
            val activeAdFormatData: ActiveAdFormatData
        ) : SessionStarted()

        /**
         * Returns null for ContextAvailable, so callers can test for an active ad without a type
         * check.
         */
        fun asActiveAdContext(): AdActiveContext? {
            return this as? AdActiveContext
        }
    }
}
