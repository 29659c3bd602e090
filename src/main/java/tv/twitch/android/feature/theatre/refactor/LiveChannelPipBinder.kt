/*
 * Attaches a PipPresenter to the theatre view by passing it the view's player view delegate as the
 * container.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.pip.PipPresenter

internal object LiveChannelPipBinder :
  Function2<PipPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: PipPresenter, view: TheatreViewCoordinatorViewDelegate): Unit =
      presenter.attachViewContainer(view.playerViewDelegate)
  }
