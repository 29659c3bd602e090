/*
 * Combines a player and playback-state pair with the item's active flag into one
 * PlayerAndPresenterState for the nudge timer.
 */
package tv.twitch.android.feature.discovery.feed.item

import kotlin.Pair

import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenter.PlayerAndPresenterState
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Purpose: Combine the player, its playback state and the active flag for the nudge timer
 */
internal object NudgeTimerStateCombiner :
        (Pair<TwitchPlayer, PlaybackState>, Boolean) -> PlayerAndPresenterState {
    override fun invoke(
        pair: Pair<TwitchPlayer, PlaybackState>,
        isActive: Boolean
    ): PlayerAndPresenterState {
        // The position is read from the player when the combine runs, not when the state was
        // emitted.
        val (player, state) = pair

        // The argument order is playback state, then position converted to Long, then the active
        // flag.
        return PlayerAndPresenterState(
            state,
            player.currentPosition.toLong(),
            isActive
        )
    }
}
