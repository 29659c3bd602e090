/*
 * Merges the player with its playback state, the active flag, a timer tick and the following
 * drawer flag into one triple of presenter state, drawer visibility and mute state. The playback
 * position and mute state are read from the player each time this runs, so every tick takes fresh
 * samples even when the other inputs have not changed.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.shared.player.core.TwitchPlayer

// The Long emission only triggers a recombination; its value is ignored.
internal object WatchTimingCombiner : (
    Pair<TwitchPlayer, TwitchPlayer.PlaybackState?>,
     Boolean,
    Long,
     Boolean
) -> Triple<FeedContentItemPresenter.PlayerAndPresenterState, Boolean, Boolean> {
    override fun invoke(
        playerAndState: Pair<TwitchPlayer, TwitchPlayer.PlaybackState?>,
        isActive: Boolean,
        tick: Long,
        isFollowingDrawerVisible: Boolean
    ): Triple<FeedContentItemPresenter.PlayerAndPresenterState, Boolean, Boolean> {
        val (twitchPlayer, presenterState) = playerAndState
        return Triple(
            FeedContentItemPresenter.PlayerAndPresenterState(
                playbackState = presenterState,
                playerPositionMillis = twitchPlayer.currentPosition.toLong(),
                presenterActive = isActive
            ),
            isFollowingDrawerVisible,
            twitchPlayer.getIsMuted()
        )
    }
}
