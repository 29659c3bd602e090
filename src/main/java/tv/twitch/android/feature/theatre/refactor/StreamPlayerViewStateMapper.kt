/*
 * Converts a view-and-state pair into the view delegate, paired with a new
 * PlayerViewDelegate.State built from the presenter state.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

internal object StreamPlayerViewStateMapper :
  Function1<ViewAndState<PlayerViewDelegate, RxStreamPlayerPresenter.State>, Pair<PlayerViewDelegate, PlayerViewDelegate.State>> {
    /**
     * Only playerDisplayType is carried over, so other presenter State fields never reach the
     * view.
     */
    override fun invoke(
      state: ViewAndState<PlayerViewDelegate, RxStreamPlayerPresenter.State>
    ): Pair<PlayerViewDelegate, PlayerViewDelegate.State> =
      state.component1() to PlayerViewDelegate.State(state.component2().playerDisplayType)
  }
