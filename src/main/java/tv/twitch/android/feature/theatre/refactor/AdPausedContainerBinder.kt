/*
 * Directs an ad-paused overlay presenter to place its view inside the theatre view's ad-paused
 * overlay container.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.player.overlay.ad.AdPausedOverlayPresenter

internal object AdPausedContainerBinder :
    Function2<AdPausedOverlayPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    /**
     * Being an object, this binder holds no state and can be reused for any presenter and view
     * pair.
     */
    override fun invoke(presenter: AdPausedOverlayPresenter, view: TheatreViewCoordinatorViewDelegate) {
        presenter.setViewDelegateContainer(view.adPausedOverlayContainer)
    }
}
