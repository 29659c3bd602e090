/*
 * Connects a view to a state machine. Init registers the state machine and the view delegate
 * factory with the base presenter and asks it to render on each state change. Init then forwards
 * every view event into the machine, which works out the next State. show and hide inflate and
 * detach the view through the same factory.
 */
package tv.twitch.android.core.mvp.example

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

// Example Presenter
class ExamplePresenter @Inject constructor(
    val viewDelegateFactory: ExampleViewDelegateFactory
) : RxPresenter<ExamplePresenter.State, ExampleViewDelegate>() {

    /**
     * State serves as both presenter state and view delegate state, so ExampleViewDelegate.render
     * receives the same value the machine holds; Init is the starting state.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
    }

    /**
     * Only View events implement ViewDelegateEvent, so only they can come from the delegate; every
     * Event reaches stateUpdater.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object Click : View()
        }
    }

    sealed class Action : PresenterAction {
        object FetchData : Action()
    }

    /**
     * The when blocks are exhaustive over sealed classes, so adding a State, Event or Action
     * subtype requires a matching branch here.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine(State.Init, actionHandler = {
            when (it) {
                Action.FetchData -> TODO()
            }
        }, stateUpdater = { state, event ->
            when (event) {
                Event.View.Click -> {
                    when (state) {
                        State.Init -> TODO()
                    }
                }
            }
        })

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Events pass through unchanged; the machine pairs each with the current state.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

}
