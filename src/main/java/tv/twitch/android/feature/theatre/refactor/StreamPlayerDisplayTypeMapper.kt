/*
 * Reads the player display type out of a view-and-state pair and ignores the view delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

internal object StreamPlayerDisplayTypeMapper :
  Function1<ViewAndState<PlayerViewDelegate, RxStreamPlayerPresenter.State>, PlayerDisplayType> {
    /**
     * component2() is the State half of ViewAndState; component1() would be the
     * PlayerViewDelegate.
     */
    override fun invoke(state: ViewAndState<PlayerViewDelegate, RxStreamPlayerPresenter.State>) =
      state.component2().playerDisplayType
  }
