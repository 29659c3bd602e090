package tv.twitch.android.feature.theatre.refactor.tier

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate
import tv.twitch.android.util.ifNotNull

/**
 * Holds the info necessary to set up a presenter for use in the Theatre Refactor Flow
 */
class TheatrePresenterLoader<P : LifecycleAware>(
    internal val lazyPresenter: LazyPresenter<P>,
    private val viewAttachFunction: ((P, TheatreViewCoordinatorViewDelegate) -> Unit)? = null,
) {

    /**
     * attempts to attach view to the presenter, if presenter exists.
     */
    internal fun attachView(view: TheatreViewCoordinatorViewDelegate) {
        // No-op unless the presenter has already been created and an attach function was supplied;
        // this call never creates the presenter.
        lazyPresenter.presenter?.let { presenter ->
            ifNotNull(presenter, viewAttachFunction) { presenter, attachFunction ->
                attachFunction(presenter, view)
            }
        }
    }
}
