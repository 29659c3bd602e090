/*
 * Renders a view state by calling render on the pair's first element, the view delegate, with its
 * second element.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

internal object StreamPlayerViewRenderer :
  Function1<Pair<PlayerViewDelegate, PlayerViewDelegate.State>, Unit> {
    override fun invoke(state: Pair<PlayerViewDelegate, PlayerViewDelegate.State>): Unit =
      state.first.render(state.second)
  }
