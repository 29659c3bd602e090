/*
 * Attaches a celebrations presenter to the viewGroup that the theatre view's celebrations overlay
 * container holds.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.celebrations.ui.CelebrationsPresenter

internal object CelebrationsOverlayAttacher :
    Function2<CelebrationsPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: CelebrationsPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The presenter receives the raw viewGroup rather than the container wrapper.
        presenter.attachForRxLiveStream(view.celebrationsOverlayContainer.viewGroup)
    }
}
