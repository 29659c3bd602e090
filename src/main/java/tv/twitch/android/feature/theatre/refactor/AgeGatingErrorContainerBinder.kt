/*
 * Gives an age-gating overlay presenter the theatre view's shared error container as the parent
 * for its view.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.age.gating.AgeGatingOverlayPresenter

internal object AgeGatingErrorContainerBinder :
    Function2<AgeGatingOverlayPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: AgeGatingOverlayPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The sub-only binder uses the same errorContainer, so both presenters target one shared
        // slot.
        presenter.setViewDelegateContainer(view.errorContainer)
    }
}
