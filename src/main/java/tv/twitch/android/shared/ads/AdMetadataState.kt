/*
 * Models what the ad metadata presenter shows: either an ad playing, with its format and info, or
 * none, with an end-of-last-ad flag; both carry the player-minimized flag.
 */
package tv.twitch.android.shared.ads

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.shared.ads.models.AdMetadataFormat
import tv.twitch.android.shared.ads.models.AdMetadataInfo

sealed class AdMetadataState : PresenterState {

    abstract val isPlayerMinimized: Boolean

    data class AdPlaying(
        override val isPlayerMinimized: Boolean,
        val adMetadataFormat: AdMetadataFormat,
        val adMetadataInfo: AdMetadataInfo
    ) : AdMetadataState()

    data class NoAdPlaying(
        override val isPlayerMinimized: Boolean,
        val isEndOfLastAd: Boolean
    ) : AdMetadataState()

    /**
     * Keeps the same subtype and changes only the minimized flag; the sealed when must gain a
     * branch for any new subclass.
     */
    fun copyState(isMinimized: Boolean) =
        when (this) {
            is AdPlaying -> copy(isPlayerMinimized = isMinimized)
            is NoAdPlaying -> copy(isPlayerMinimized = isMinimized)
        }
}
