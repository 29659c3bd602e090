/*
 * Acts as both provider and updater over one private StateObserver, built with or without an
 * initial value. pushUpdate forwards to pushState, and dataObserver returns its state stream. The
 * class is open so it can be subclassed.
 */
package tv.twitch.android.core.data.source

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.StateObserver

open class StateObserverRepository<T: Any> : DataProvider<T>, DataUpdater<T> {

    private val stateObserver: StateObserver<T>

    constructor() {
        stateObserver = StateObserver()
    }

    constructor(initialValue: T) {
        stateObserver = StateObserver(initialValue)
    }

    override fun dataObserver(): Flowable<T> = stateObserver.stateObserver()

    override fun pushUpdate(newData: T) = stateObserver.pushState(newData)
}
