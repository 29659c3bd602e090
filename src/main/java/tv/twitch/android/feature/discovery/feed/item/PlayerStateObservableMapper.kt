package tv.twitch.android.feature.discovery.feed.item

import kotlin.Pair

import org.reactivestreams.Publisher

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Purpose: Map the player into a stream of the player paired with its playback state
 */
internal object PlayerStateObservableMapper :
        (TwitchPlayer) -> Publisher<out Pair<TwitchPlayer, PlaybackState>> {
    override fun invoke(player: TwitchPlayer): Publisher<out Pair<TwitchPlayer, PlaybackState>> {
        // Every state change yields one pair holding this player and the new state.
        return player.playbackStateObserver()
            .map(PlayerStateTagger(player))
    }
}
