package tv.twitch.android.core.mvp.presenter

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow

/**
 * StateMachine.kt
 * <p>
 * Utility functions for state machines based on state updates and action side-effects using RxPresenter
 */


/**
 * Folds each pushed event into the current state with [stateUpdater]; the new state is emitted on
 * [observeState] and the actions that came with it, in order, on [observeActions]. Events are
 * processed one at a time, on the pushing thread.
 */
class StateMachine<S : PresenterState, E : StateUpdateEvent, A : PresenterAction>(
    initialState: S,
    private val actionHandler: (A) -> Unit = {},
    private val stateUpdater: (S, E) -> StateAndAction<S, A>
) {
    private val stateSubject: BehaviorSubject<S> = BehaviorSubject.createDefault(initialState)
    private val actionSubject: PublishSubject<A> = PublishSubject.create()

    fun pushEvent(event: E) {
        synchronized(this) {
            val result = stateUpdater(stateSubject.value!!, event)
            stateSubject.onNext(result.newState)
            result.actions.forEach { actionSubject.onNext(it) }
        }
    }

    /**
     * Starts with the current state.
     */
    fun observeState(): Flowable<S> = stateSubject.flow()

    /**
     * Every action, none dropped; actions emitted while nobody observes are lost.
     */
    fun observeActions(): Flowable<A> = actionSubject.toFlowable(BackpressureStrategy.BUFFER)

    fun handleAction(action: A) {
        actionHandler(action)
    }
}

/**
 * Create a [StateAndAction] result with an [S] and a single [A]
 */
fun <S : PresenterState, A : PresenterAction> S.with(action: A) = StateAndAction(this, listOf(action))

/**
 * Create a [StateAndAction] result with an [S] and a vararg of possibly-null [A]
 */
fun <S : PresenterState, A : PresenterAction> S.with(vararg actions: A?) = StateAndAction(this,
        actions.filter { it != null }.mapTo(mutableListOf()) { it!! })

/**
 * Create a [StateAndAction] result with an [S] and a list of actions
 */
infix operator fun <S : PresenterState, A : PresenterAction> S.plus(actions: List<A>) = StateAndAction(this, actions)

/**
 * Create a [StateAndAction] result with an [S] and a nullable action
 */
infix operator fun <S : PresenterState, A : PresenterAction> S.plus(action: A?) =
    StateAndAction(this, NullableUtils.toList(action))

/**
 * Append a nullable action to the actions of an existing [StateAndAction] result
 */
operator fun <S : PresenterState, A : PresenterAction> StateAndAction<out S, out A>.plus(action: A?) =
        StateAndAction<S, A>(newState, actions.toMutableList().apply { action?.let { add(it) } })

/**
 * Create a [StateAndAction] result with just a new [S] and no actions
 */
fun <S : PresenterState, A : PresenterAction> S.noAction() =
        StateAndAction<S, A>(this, listOf())

/**
 * The same as [S.noAction], called as `noAction(state)`
 */
@JvmName("noActionOf")
fun <S : PresenterState, A : PresenterAction> noAction(state: S) = state.noAction<S, A>()

/**
 * Handle actions of a state machine; its states are observed but not pushed anywhere
 */
fun <S : PresenterState, E : StateUpdateEvent, A : PresenterAction> ISubscriptionHelper.registerStateMachine(
    stateMachine: StateMachine<S, E, A>
) {
    // The state stream is subscribed with a no-op so the machine keeps processing events even
    // though no presenter consumes its states.
    directSubscribe(stateMachine.observeState()) { /* no-op */ }
    // Actions are handled only while this helper holds the subscription; once it is disposed,
    // actions are no longer routed back to handleAction.
    directSubscribe(stateMachine.observeActions()) { stateMachine.handleAction(it) }
}

/**
 * Push the states of a state machine to this presenter and handle its actions
 */
fun <S : PresenterState, E : StateUpdateEvent, A : PresenterAction> RxPresenter<S, *>.registerStateMachine(
    stateMachine: StateMachine<S, E, A>
) {
    // States go straight to pushState, so the presenter's view state mirrors every state the
    // machine emits.
    directSubscribe(stateMachine.observeState()) { pushState(it) }
    // Actions are fed back into the same machine that produced them.
    directSubscribe(stateMachine.observeActions()) { stateMachine.handleAction(it) }
}
