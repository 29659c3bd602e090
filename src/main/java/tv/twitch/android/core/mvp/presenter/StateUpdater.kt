package tv.twitch.android.core.mvp.presenter

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * Utility class to process [StateUpdateEvent]s as inputs through a predefined
 * state transition function to produce an updated state.
 *
 * Each state transition can be observed via a separate dispatcher.
 *
 * @param initialState  A starting [State] of this updater.
 */
abstract class StateUpdater<State : PresenterState, UpdateEvent : StateUpdateEvent>(
    private val initialState: State,
    private val eventDispatcher: EventDispatcher<UpdateEvent> = EventDispatcher(),
    private val sideEffectDispatcher: EventDispatcher<StateTransition<State, UpdateEvent>> = EventDispatcher()
) {

    /**
     * Emitted on sideEffectObserver once per processed event, pairing the state before and after
     * it.
     */
    data class StateTransition<State : PresenterState, UpdateEvent : StateUpdateEvent>(
        val previousState: State,
        val newState: State,
        val updateEvent: UpdateEvent
    )

    /**
     * An observer hooked into side effects produced due to state transitions.
     */
    val sideEffectObserver: Flowable<StateTransition<State, UpdateEvent>> = sideEffectDispatcher.eventObserver()

    /**
     * Create an [Flowable] stream of [State] that can be observed to get notified when states are updated.
     *
     * @return A stream of [State]s, starting with the initial state, updated as a result of state transitions.
     */
    fun observeStateUpdates(): Flowable<State> {
        /**
         * Each subscriber gets its own scan chain starting from initialState, so two observers
         * keep separate states and each pushes its own side-effect transitions.
         */
        return eventDispatcher.eventObserver()
            .scan(initialState) { currentState, event ->
                processStateUpdate(currentState, event)
                    .also { sideEffectDispatcher.pushEvent(StateTransition(currentState, it, event)) }
            }
    }

    /**
     * Update state using an event [UpdateEvent].
     */
    fun pushStateUpdate(updateEvent: UpdateEvent) {
        // Events pushed before anyone observes are not replayed by the scan here; only subscribed
        // chains fold them.
        eventDispatcher.pushEvent(updateEvent)
    }

    /**
     * Use the [currentState] and an [updateEvent] to handle an update to the current state.
     *
     * @return New state updated as a result of state transition.
     */
    abstract fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State
}
