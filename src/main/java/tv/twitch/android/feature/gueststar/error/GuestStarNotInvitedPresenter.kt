/*
 * Drives the not-invited screen: it starts with the injected host channel as its only state and
 * turns the view's two events into router calls. State is pushed once at construction and rendered
 * whenever a view attaches. The view picks which event to send based on whether that host channel
 * is null.
 */
package tv.twitch.android.feature.gueststar.error

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class GuestStarNotInvitedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val hostChannel: GuestStarUserModel?,
    private val guestStarRouter: InternalGuestStarRouter
) : RxPresenter<GuestStarNotInvitedPresenter.State, GuestStarNotInvitedViewDelegate>() {
    data class State(val hostChannel: GuestStarUserModel?) : PresenterState, ViewDelegateState

    init {
        // Hooked up before pushState so the initial state is rendered once a view delegate
        // attaches.
        renderViewOnStateChange()
        pushState(State(hostChannel = hostChannel))
    }

    override fun attach(viewDelegate: GuestStarNotInvitedViewDelegate) {
        super.attach(viewDelegate)

        // Disposed on VIEW_DETACHED, so each reattached view delegate gets its own subscription
        // and detached views stop routing events.
        directSubscribe(
            flowable = viewDelegate.eventObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is GuestStarNotInvitedViewDelegate.Event.GoToHostChannelClicked -> {
                    guestStarRouter.goToHostProfile(activity, event.hostChannel)
                }
                is GuestStarNotInvitedViewDelegate.Event.ExitGuestStar -> {
                    guestStarRouter.exitGuestStar(activity)
                }
            }
        }
    }
}
