package tv.twitch.android.core.mvp.presenter

import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.util.NullableUtils

/**
 * StateMachine.kt
 * <p>
 * Utility functions for state machines based on state updates and action side-effects using RxPresenter
 */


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
