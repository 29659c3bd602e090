/*
 * Pairs each emitted playback state with the player captured at construction, so later steps
 * receive both the player and its state.
 */
package tv.twitch.android.feature.discovery.feed.item

import kotlin.Pair

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Provide the playback state along with the player
 */
internal class PlayerStateTagger(
    private val player: TwitchPlayer
) : (PlaybackState) -> Pair<TwitchPlayer, PlaybackState> {
    override fun invoke(it: PlaybackState): Pair<TwitchPlayer, PlaybackState> {
        return Pair(player, it)
    }
}
