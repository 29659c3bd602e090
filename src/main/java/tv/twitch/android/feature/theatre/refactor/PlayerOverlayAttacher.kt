/*
 * Attaches a player overlay presenter to the theatre view's player overlay view delegate, with no
 * state kept between calls.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.player.overlay.RxPlayerOverlayPresenter

internal object PlayerOverlayAttacher : Function2<RxPlayerOverlayPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: RxPlayerOverlayPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The view delegate comes straight from the view, with no wrapper built here.
        presenter.attach(view.playerOverlayViewDelegate)
    }
}
