/*
 * Gives a sub-only live presenter the theatre view's error container to hold its view.
 */
package tv.twitch.android.feature.theatre.refactor

internal object SubOnlyErrorContainerBinder :
    Function2<SubOnlyLivePresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: SubOnlyLivePresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The age-gating binder uses this same errorContainer.
        presenter.setViewDelegateContainer(view.errorContainer)
    }
}
