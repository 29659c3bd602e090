/*
 * Shows and clears the theatre's video error view through a state machine fed by coordinator
 * requests and the error view's retry button. A ShowTheatreError request moves the state to Error
 * and inflates the view. A HideTheatreError request or a retry click moves it to NoError, detaches
 * the view and pushes RetryVideoPlay back onto the coordinator request stream. Rendering follows
 * the view and state pair and draws only the Error state, because the NoError path removes the
 * view by detaching it instead.
 */
package tv.twitch.android.feature.theatre.refactor

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.player.viewdelegates.VideoErrorViewDelegate
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreErrorModel

internal class TheatreErrorPresenter @Inject constructor(
    private val viewDelegateFactory: TheatreErrorViewDelegateFactory,
    private val theatreRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val theatreRequestUpdater: DataUpdater<TheatreCoordinatorRequest>
) : RxPresenter<TheatreErrorPresenter.State, VideoErrorViewDelegate>() {

    /**
     * Side effects that the state machine hands to handleAction after each transition.
     */
    internal sealed class Action : PresenterAction {
        object InflateView : Action()
        object TryToReconnect : Action()
    }

    internal sealed class State : PresenterState {
        /**
         * Equality and hash go by the error model alone, so two Error states holding equal errors
         * compare equal.
         */
        class Error(val error: TheatreErrorModel) : State() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "Error(error=$error)"
            }
        }

        object NoError : State()
    }

    internal sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Compared by its error model in the same way as State.Error.
         */
        class ShowTheatreError(val error: TheatreErrorModel) : UpdateEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowTheatreError) return false

                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                return error.hashCode()
            }

            override fun toString(): String {
                return "ShowTheatreError(error=$error)"
            }
        }

        object HideTheatreError : UpdateEvent()

        internal sealed class View : UpdateEvent(), ViewDelegateEvent {
            object RetryClicked : View()
        }
    }

    /**
     * Starts in NoError, so no error view is inflated until a ShowTheatreError request arrives.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.NoError,
        stateUpdater = this::processStateUpdate,
        actionHandler = this::handleAction
    )

    init {
        registerWithContainer(viewDelegateFactory)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        observeViewEvents()
        observeErrorEvents()
    }

    private fun observeErrorEvents() {
        // Each request type gets its own subscription to the provider. ofType filters out every
        // other request, including the RetryVideoPlay that this presenter pushes through the
        // updater.
        theatreRequestProvider.dataObserver()
            .ofType(TheatreCoordinatorRequest.ShowTheatreError::class.java)
            .directSubscribe { event ->
                stateMachine.pushEvent(UpdateEvent.ShowTheatreError(event.error))
            }
        theatreRequestProvider.dataObserver()
            .ofType(TheatreCoordinatorRequest.HideTheatreError::class.java)
            .directSubscribe {
                stateMachine.pushEvent(UpdateEvent.HideTheatreError)
            }
    }

    private fun observeViewEvents() {
        viewEventObserver().directSubscribe { viewEvent ->
            if (viewEvent == VideoErrorViewDelegate.Event.RetryClicked) {
                stateMachine.pushEvent(UpdateEvent.View.RetryClicked)
            }
        }
    }

    private fun processStateUpdate(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> {
        // The current state is never read, so each event alone decides the next state. For
        // example, a hide request while in Error gives NoError plus TryToReconnect, which means
        // hiding an error also retries playback.
        return when (event) {
            is UpdateEvent.ShowTheatreError -> {
                State.Error(event.error) + Action.InflateView
            }
            is UpdateEvent.HideTheatreError -> {
                State.NoError + Action.TryToReconnect
            }
            is UpdateEvent.View.RetryClicked -> {
                State.NoError + Action.TryToReconnect
            }
        }
    }

    private fun handleAction(action: Action) {
        when (action) {
            Action.InflateView -> viewDelegateFactory.inflate()
            Action.TryToReconnect -> {
                // The view is detached before the retry request goes out. This is the only place
                // where the error view is removed.
                viewDelegateFactory.detach()
                theatreRequestUpdater.pushUpdate(TheatreCoordinatorRequest.RetryVideoPlay)
            }
        }
    }

    private fun renderViewOnStateChange() {
        // NoError maps to null, which the let skips, so render is called only for the Error state.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            when (state) {
                is State.Error -> {
                    VideoErrorViewDelegate.State.Error(state.error)
                }
                State.NoError -> {
                    null
                }
            }?.let {
                viewDelegate.render(it)
            }
        }
    }

}
