/*
 * Drives the broadcast overlay's quick actions panel. The init block registers the presenter with
 * viewFactory and routes every view event to handleViewEvent. show asks that factory to inflate
 * the panel, which the factory builds through createViewDelegate.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewEventObserver

class BroadcastOverlayQuickActionsPresenter @Inject constructor(
    private val viewFactory: BroadcastOverlayQuickActionsViewDelegateFactory
) : RxPresenter<PresenterState, BroadcastOverlayQuickActionsViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        directSubscribe(viewEventObserver()) { handleViewEvent(it) }
    }

    fun show() {
        viewFactory.inflate()
    }

    private fun handleViewEvent(viewEvent: BroadcastOverlayQuickActionsViewDelegate.ViewEvent) {
        // There is one branch per ViewEvent case, and each goes to its own handler.
        when (viewEvent) {
            BroadcastOverlayQuickActionsViewDelegate.ViewEvent.GoToEditStreamInfo -> handleGoToEditStreamInfo()
            BroadcastOverlayQuickActionsViewDelegate.ViewEvent.ShareStream -> handleShareStream()
        }
    }

    private fun handleGoToEditStreamInfo() {
    }

    private fun handleShareStream() {
    }
}
