/*
 * Handles a PausePlayback action by pausing only when the player reports PLAYING; in every other
 * state the action has no effect.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Purpose: Pause the player if it is playing
 */
internal class PausePlaybackHandler(
    private val player: TwitchPlayer
) : (FeedContentItemPresenter.Action.PausePlayback) -> Unit {
    override fun invoke(playback: FeedContentItemPresenter.Action.PausePlayback) {
        if (player.state == PlaybackState.PLAYING) {
            player.pause()
        }
    }
}
