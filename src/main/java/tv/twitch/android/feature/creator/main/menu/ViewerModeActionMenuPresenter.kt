/*
 * Keeps the viewer-mode menu's live state in step with the current user's broadcast status and
 * renders it on whichever view delegate is attached.
 */
package tv.twitch.android.feature.creator.main.menu

import javax.inject.Inject

import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxMenuPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class ViewerModeActionMenuPresenter @Inject constructor(
    broadcastProvider: BroadcastProvider
) : RxMenuPresenter<ViewerModeActionMenuPresenter.State, ViewerModeActionMenuPresenter.State, ViewDelegateEvent, ViewerModeActionMenuViewDelegate>() {
    init {
        // Each emission pairs an attached delegate with a state, and that state is rendered on it.
        directSubscribe(menuAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }

        directSubscribe(broadcastProvider.currentUserStatusUpdates) { status ->
            val isLive = when (status) {
                // Offline and Unknown both count as not live; only Online counts as live.
                LiveStatus.Offline, LiveStatus.Unknown -> false
                is LiveStatus.Online -> true
            }
            pushState(State(isLive))
        }

        // Pushes a state taken from isBroadcasting(), so the presenter has one without waiting for
        // a status update.
        pushState(State(isLive = broadcastProvider.isBroadcasting()))
    }

    data class State(val isLive: Boolean) : PresenterState, ViewDelegateState
}
