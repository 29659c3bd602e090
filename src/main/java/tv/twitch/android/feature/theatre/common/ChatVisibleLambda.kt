/*
 * Reduces a player coordinator view state to its chat-visible flag alone, dropping every other
 * field of that state.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState

internal object ChatVisibleLambda : Function1<PlayerCoordinatorViewState, Boolean> {
    override fun invoke(state: PlayerCoordinatorViewState): Boolean {
        return state.isChatVisible
    }
}
