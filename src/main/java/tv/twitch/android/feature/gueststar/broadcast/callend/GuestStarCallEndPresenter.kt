/*
 * Drives the call-end screen: it holds the host channel as its only state and answers the single
 * view event by navigating to the host's profile. The state machine starts from that host and is
 * registered in init, together with rendering on state change, so the view is drawn from that
 * state. attach subscribes to the view delegate's events until the view detaches and forwards
 * clicks to the router with the activity and the host channel.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class GuestStarCallEndPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val hostChannel: GuestStarUserModel,
    private val guestStarRouter: InternalGuestStarRouter,
) : RxPresenter<GuestStarCallEndPresenter.State, GuestStarCallEndViewDelegate>() {

    private val stateMachine = StateMachine(
        initialState = State(hostChannel),
        stateUpdater = ::processUpdateEvents
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    private fun onViewEvent(event: GuestStarCallEndViewDelegate.Event) {
        when (event) {
            GuestStarCallEndViewDelegate.Event.ChannelNavigateClicked -> guestStarRouter.goToHostProfile(activity, hostChannel)
        }
    }

    /**
     * Event has no subclasses, so no update can arrive, and the current state is returned
     * unchanged with no action.
     */
    private fun processUpdateEvents(state: State, event: Event): StateAndAction<State, PresenterAction> = state.noAction()

    override fun attach(viewDelegate: GuestStarCallEndViewDelegate) {
        super.attach(viewDelegate)

        // Each attach subscribes to the new view delegate's events, and the subscription is
        // disposed when that view detaches.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEvent(it)
        }
    }

    sealed class Event : StateUpdateEvent

    data class State(
        val hostChannel: GuestStarUserModel,
    ) : PresenterState, ViewDelegateState
}
