/*
 * Pairs a new presenter state with the actions to run, and also accepts a single nullable action.
 */
package tv.twitch.android.core.mvp.presenter

import tv.twitch.android.util.NullableUtils

data class StateAndAction<S : PresenterState, A : PresenterAction>(val newState: S, val actions: List<A>) {
    constructor(newState: S, action: A?) : this(newState, NullableUtils.toList(action))
}
