/*
 * Turns each playback state from the player into updates on the presenter's state machine. It
 * pushes an end-status value for analytics on every emission, then a play or pause event for the
 * two states that need one.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker.EndStatusValues
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState

/**
 * Purpose: Update the presenter with player state information
 */
internal class PlaybackStateHandler(
    private val presenter: FeedContentItemPresenter
) : (PlaybackState?) -> Unit {
    override fun invoke(state: PlaybackState?) {
        // This when is an exhaustive expression, so adding a PlaybackState constant stops
        // compilation until it is mapped. Several states share a value: STOPPED and PAUSED both
        // give Paused, and null and PLAYBACK_COMPLETE both give Unknown.
        val stateStat = when (state) {
            null -> EndStatusValues.Unknown
            PlaybackState.IDLE -> EndStatusValues.Unloaded
            PlaybackState.PREPARING -> EndStatusValues.Loading
            PlaybackState.STOPPED -> EndStatusValues.Paused
            PlaybackState.PAUSED -> EndStatusValues.Paused
            PlaybackState.PLAYING -> EndStatusValues.Playing
            PlaybackState.PLAYBACK_COMPLETE -> EndStatusValues.Unknown
            PlaybackState.ERROR -> EndStatusValues.Error
        }

        // The status update is pushed before any playback event, for every state including null.
        presenter.stateMachine.pushEvent(FeedContentItemPresenterUpdateEvent.PlayerStatusUpdate(stateStat))

        // Only PLAYING and PAUSED produce a PlaybackEvent. STOPPED reports Paused status above but
        // sends no PlaybackEvent here.
        when (state) {
            // The adapter position is read at emission time, so the event carries the item's
            // current position in the list.
            PlaybackState.PLAYING -> presenter.stateMachine.pushEvent(
                FeedContentItemPresenterUpdateEvent.PlaybackEvent(
                    true,
                    presenter.adapterPosition
                )
            )
            PlaybackState.PAUSED -> presenter.stateMachine.pushEvent(
                FeedContentItemPresenterUpdateEvent.PlaybackEvent(
                    false,
                    presenter.adapterPosition
                )
            )
            else -> {
                // no update for other situations
            }
        }
    }
}
