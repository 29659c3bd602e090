/*
 * Predicate that returns true only when the player state is PlayerPresenterState.Playing and false
 * for every other state.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.player.models.PlayerPresenterState

internal object StreamPlayerPlayingStateFilter :
  Function1<PlayerPresenterState, Boolean> {
    override fun invoke(playerState: PlayerPresenterState): Boolean =
      playerState is PlayerPresenterState.Playing
  }
