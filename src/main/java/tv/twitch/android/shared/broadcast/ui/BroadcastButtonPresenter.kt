/*
 * Runs a broadcast start/stop button as a small state machine. View clicks and countdown
 * completion arrive as view events, while the host pushes enable and disable events through the
 * on... methods. processStateUpdate maps each state and event pair to a new state, and on some
 * transitions it emits NotifyBroadcastButtonClick, which observeButtonClickEvents exposes as Unit
 * ticks. Rendering combines the latest view and state with a pause flag, and nothing is rendered
 * while the flag is true; pauseButtonUiUpdates sets the flag for a timed window.
 */
package tv.twitch.android.shared.broadcast.ui

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.safeSubscribe

class BroadcastButtonPresenter @Inject constructor(
        private val viewFactory: BroadcastButtonViewFactory
) : RxPresenter<BroadcastButtonPresenter.State, BroadcastButtonViewDelegate>() {

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ButtonClicked : View()
            object BroadcastButtonCountdownComplete : View()
        }

        object StartBroadcastEnabled : Event()
        object StartBroadcastDisabled : Event()
        object StopBroadcastEnabled : Event()
        object StopBroadcastDisabled : Event()
    }

    object NotifyBroadcastButtonClick : PresenterAction

    sealed class State : PresenterState, ViewDelegateState {
        object Live : State()
        object GoingOffline : State()
        object GoingLiveCountdown : State()
        object Disabled : State()
        object Offline : State()
    }

    /**
     * Starts Offline, and every event goes through processStateUpdate.
     */
    private val stateMachine = StateMachine(State.Offline, stateUpdater = ::processStateUpdate)

    /**
     * Seeded with false so combineLatest can emit as soon as a view and state exist; without a
     * first value nothing would render.
     */
    private val isButtonUiPaused = StateObserver<Boolean>().apply { pushState(false) }
    /**
     * Holds the current pause timer; each pauseButtonUiUpdates call assigns a new one here.
     */
    private var buttonUiPauseTimerDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewFactory)

        // View events are Events too, so they are passed straight to the state machine.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }

        // distinctUntilChanged drops consecutive equal pairs before render is called.
        directSubscribe(internalViewAndStateObserver().distinctUntilChanged()) { (view, state) -> view.render(state) }
    }

    /**
     * While paused, switchMap yields nothing, so states that arrive during the pause are not
     * drawn. When the flag turns false, combineLatest re-emits the latest pair and the view
     * catches up to the current state.
     */
    private fun internalViewAndStateObserver(): Flowable<ViewAndState<BroadcastButtonViewDelegate, State>> =
            Flowable.combineLatest(viewAndStateObserver(), isButtonUiPaused.stateObserver()) { viewAndState: ViewAndState<BroadcastButtonViewDelegate, State>, isPaused: Boolean ->
                viewAndState to isPaused
            }.switchMap { (viewAndState, shouldPauseUi) ->
                return@switchMap if (shouldPauseUi) Flowable.empty() else Flowable.just(viewAndState)
            }

    fun onReadyToBroadcast() {
        stateMachine.pushEvent(Event.StartBroadcastEnabled)
    }

    fun onReadyToEndBroadcast() {
        stateMachine.pushEvent(Event.StopBroadcastEnabled)
    }

    fun onBroadcastStopping() {
        stateMachine.pushEvent(Event.StopBroadcastDisabled)
    }

    fun onStartBroadcastDisabled() {
        stateMachine.pushEvent(Event.StartBroadcastDisabled)
    }

    /**
     * doOnSubscribe sets the pause flag at once, and the timer clears it on the main thread. For
     * example, pauseButtonUiUpdates(3) holds back renders for three seconds, then draws the latest
     * state.
     */
    fun pauseButtonUiUpdates(delayInSeconds: Long) {
        buttonUiPauseTimerDisposable = Single.timer(delayInSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe { isButtonUiPaused.pushState(true) }
                .safeSubscribe { isButtonUiPaused.pushState(false) }
    }

    /**
     * map {} turns each NotifyBroadcastButtonClick into Unit, so callers only learn that a click
     * needs handling.
     */
    fun observeButtonClickEvents(): Flowable<Unit> = stateMachine.observeActions().map { }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * View events depend on the current state, while the four host events set a state whatever the
     * current one is.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, NotifyBroadcastButtonClick> {
        return when (event) {
            is Event.View.ButtonClicked -> {
                // Clicking while Offline starts the countdown, and a second click during the
                // countdown cancels it back to Offline. A click while Live keeps Live but emits
                // the action, and a click while Disabled is ignored.
                when (state) {
                    State.Offline -> {
                        State.GoingLiveCountdown.noAction()
                    }
                    State.GoingLiveCountdown -> {
                        State.Offline.noAction()
                    }
                    State.Live -> {
                        state + NotifyBroadcastButtonClick
                    }
                    State.GoingOffline -> {
                        State.Offline.noAction()
                    }
                    State.Disabled -> {
                        state.noAction()
                    }
                }
            }
            Event.View.BroadcastButtonCountdownComplete -> {
                when (state) {
                    is State.Offline -> {
                        state.noAction()
                    }
                    is State.GoingLiveCountdown -> {
                        // A countdown that ends in GoingLiveCountdown is the only view path into
                        // Live, and it also emits the action for observeButtonClickEvents.
                        State.Live + NotifyBroadcastButtonClick
                    }
                    is State.Live -> {
                        // A countdown that ends while already Live drops the button back to
                        // Offline.
                        State.Offline.noAction()
                    }
                    is State.GoingOffline -> {
                        State.Offline.noAction()
                    }
                    State.Disabled -> {
                        state.noAction()
                    }
                }
            }
            // These four events replace the state directly and never emit an action.
            Event.StartBroadcastEnabled -> {
                State.Offline.noAction()
            }
            Event.StartBroadcastDisabled -> {
                State.Disabled.noAction()
            }
            Event.StopBroadcastEnabled -> {
                State.Live.noAction()
            }
            Event.StopBroadcastDisabled -> {
                State.GoingOffline.noAction()
            }
        }
    }
}
