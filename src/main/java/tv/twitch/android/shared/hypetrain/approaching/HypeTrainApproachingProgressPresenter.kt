/*
 * Drives a countdown bar for an approaching hype train through a state machine. Callers feed it
 * with updateApproaching, show, hide and cancel, and each becomes an event. The first expiration
 * date moves the state from None to Active. A view Expired event or a cancel returns the state to
 * None. Every state change is rendered on the view delegate. Only view expiry emits Completed on
 * eventDispatcher, which parents read through eventObserver.
 */
package tv.twitch.android.shared.hypetrain.approaching

import io.reactivex.Flowable
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.util.DateProvider

class HypeTrainApproachingProgressPresenter @Inject constructor(
    private val eventDispatcher: EventDispatcher<CountdownEvent>,
    private val dateProvider: DateProvider
) : RxPresenter<HypeTrainApproachingProgressPresenter.State,
        HypeTrainApproachingProgressViewDelegate>() {

    sealed class State: PresenterState, ViewDelegateState {
        object None: State()
        data class Active(
            val startDate: Date,
            val expirationDate: Date,
            val isVisible: Boolean = true
        ): State()
    }

    sealed class Event: StateUpdateEvent {
        sealed class View: Event(), ViewDelegateEvent {
            object Expired: View()
        }
        data class UpdateVisibility(
            val shouldSetVisible: Boolean
        ) : Event()

        data class ApproachingUpdated(
            val expirationDate: Date
        ) : Event()
        object CancelRequest : Event()
    }

    sealed class Action: PresenterAction {
        object EmitCompletedEvent: Action()
    }

    /**
     * This is a presenter/viewdelegate duo that notifies the caller. It wraps
     * a countdown progress bar, and notifies the parent of events here via
     * eventobserver
     */
    enum class CountdownEvent {
        Completed
    }
    val eventObserver: Flowable<HypeTrainApproachingProgressPresenter.CountdownEvent> =
        eventDispatcher.eventObserver()

    /**
     * In None, every event except ApproachingUpdated is ignored, so hide, show or cancel before
     * the first update changes nothing.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.None,
        actionHandler = { action ->
            if (action == Action.EmitCompletedEvent) {
                eventDispatcher.pushEvent(CountdownEvent.Completed)
            }
        },
        stateUpdater = { state, event ->
            when (state) {
                State.None -> {
                    if (event is Event.ApproachingUpdated) {
                        // The start date is the moment the first update arrives, so the bar's full
                        // span runs from then to the expiration.
                        State.Active(startDate = dateProvider.getDate(),
                            expirationDate = event.expirationDate).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is State.Active -> {
                    when (event) {
                        is Event.ApproachingUpdated -> {
                            // A later expiration resets startDate so the bar refills. For example,
                            // start 0s and expiry 60s, then at 30s an expiry of 90s gives start
                            // 30s and a 60s span. An equal or earlier date keeps startDate, so the
                            // span only shrinks.
                            if (event.expirationDate.after(state.expirationDate)) {
                                state.copy(
                                    startDate = dateProvider.getDate(),
                                    expirationDate = event.expirationDate).noAction()
                            } else {
                                state.copy(expirationDate = event.expirationDate).noAction()
                            }
                        }
                        // Only view expiry emits Completed; CancelRequest below returns to None
                        // without notifying the parent.
                        Event.View.Expired -> State.None + Action.EmitCompletedEvent
                        is Event.UpdateVisibility -> state.copy(isVisible = event.shouldSetVisible).noAction()
                        Event.CancelRequest -> State.None.noAction()
                    }
                }
            }
        }
    )

    fun cancel() {
        stateMachine.pushEvent(Event.CancelRequest)
    }

    fun hide() {
        stateMachine.pushEvent(Event.UpdateVisibility(false))
    }

    fun show() {
        stateMachine.pushEvent(Event.UpdateVisibility(true))
    }

    fun updateApproaching(approaching: HypeTrainApproaching) {
        // Only the map entry under key 1 is read. If it is absent, no event is pushed and the
        // state is left unchanged.
        approaching.eventToExpirationTime[1]?.let {
            stateMachine.pushEvent(Event.ApproachingUpdated(it))
        }
    }

    init {
        registerStateMachine(stateMachine)

        // View events, which here is only Expired, go into the same state machine as the caller's
        // events.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }

        // distinctUntilChanged skips a render when the view and the equal data-class state repeat.
        // This matters because each Active render restarts the countdown.
        this.viewAndStateObserver().distinctUntilChanged().directSubscribe { (view, state) ->
            view.render(state)
        }
    }
}
