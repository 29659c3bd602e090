package tv.twitch.android.core.mvp.presenter

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.util.flow

/**
 * Utility class for emitting state for a flow and having a latest state available
 */
class StateObserver<S : Any> : IStateObserver<S> {

    /**
     * A BehaviorSubject replays the latest state to each new subscriber.
     */
    private val stateSubject: BehaviorSubject<S>

    @Inject constructor() {
        // Starts empty, so subscribers see nothing until the first pushState.
        stateSubject = BehaviorSubject.create()
    }

    constructor(initialValue: S) {
        // Subscribers receive initialValue at once, before any push.
        stateSubject = BehaviorSubject.createDefault(initialValue)
    }

    override fun pushState(state: S) {
        stateSubject.onNext(state)
    }

    override fun stateObserver(): Flowable<S> {
        return stateSubject.flow()
    }
}
