/*
 * Handles a TogglePlayback action. It pauses when the player is PLAYING and starts it in every
 * other state, including IDLE, STOPPED and ERROR.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Purpose: Pause the player if it is playing, otherwise start it and force autoplay
 */
internal class TogglePlaybackHandler(
    private val player: TwitchPlayer,
    private val presenter: FeedContentItemPresenter
) : (FeedContentItemPresenter.Action.TogglePlayback) -> Unit {
    override fun invoke(playback: FeedContentItemPresenter.Action.TogglePlayback) {
        if (player.state == PlaybackState.PLAYING) {
            player.pause()
        } else {
            player.start()

            // Audio is unmuted only when the pool reports the feed as not muted.
            if (!presenter.mdfPlayerPool.isFeedMuted()) {
                player.unmuteAudio(false)
            }

            // Autoplay is forced only when the user starts playback, not when they pause.
            presenter.autoPlaySettingsUpdater.forceAutoplay(true)
        }
    }
}
