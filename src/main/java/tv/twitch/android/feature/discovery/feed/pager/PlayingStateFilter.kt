/*
 * Returns true only for player states that are PlayerPresenterState.Playing, and false for every
 * other state.
 */
package tv.twitch.android.feature.discovery.feed.pager

import tv.twitch.android.shared.player.models.PlayerPresenterState

private object PlayingStateFilter : (PlayerPresenterState) -> Boolean {
    override fun invoke(playerState: PlayerPresenterState): Boolean = playerState is PlayerPresenterState.Playing
}
