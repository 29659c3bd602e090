package tv.twitch.android.core.mvp.presenter

import io.reactivex.Flowable

/**
 * Holds a stream of states: pushState emits a new state, stateObserver observes them.
 */
interface IStateObserver<S : Any> {
    fun pushState(state: S)

    fun stateObserver(): Flowable<S>
}
