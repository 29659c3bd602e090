/*
 * Pairs a fragment visibility transition with a player presenter state, keeping the transition
 * first and the player state second, with neither value changed.
 */
package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Pair
import kotlin.to
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.shared.player.models.PlayerPresenterState

private object VisibilityPlayerPairer : (TwitchFragment.VisibilityTransition, PlayerPresenterState) -> Pair<TwitchFragment.VisibilityTransition, PlayerPresenterState> {
    override fun invoke(
        playerVisibilityState : TwitchFragment.VisibilityTransition,
        playerState: PlayerPresenterState
    ): Pair<TwitchFragment.VisibilityTransition, PlayerPresenterState> = playerVisibilityState to playerState
}
