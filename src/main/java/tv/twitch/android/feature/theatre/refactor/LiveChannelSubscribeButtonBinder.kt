/*
 * Places the theatre overlay subscribe button presenter's views inside the subscribe button
 * container of the theatre view delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonPresenter

internal object LiveChannelSubscribeButtonBinder :
  Function2<TheatreOverlaySubscribeButtonPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    /**
     * The presenter receives only that one container, not the whole theatre view delegate.
     */
    override fun invoke(
      presenter: TheatreOverlaySubscribeButtonPresenter,
      view: TheatreViewCoordinatorViewDelegate
    ): Unit =
      presenter.setViewDelegateContainer(view.theatreOverlaySubscribeButtonContainer)
  }
