package tv.twitch.android.core.mvp.presenter

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Returns a Completable that terminates after the upstream Flowable
 * emits an ActiveAndAttached that has isActive == true and isAttached == true
 */
fun Flowable<ActiveAndAttached>.firstActiveAndAttached(): Completable {
    // Completes on the first matching item; if upstream ends first, firstOrError makes it fail
    // with NoSuchElementException.
    return this
        .filter { it.isActiveAndAttached }
        .firstOrError()
        .ignoreElement()
}

/**
 * Returns a Flowable that only emits when an ActiveAndAttached has isActive == true and isAttached == true
 */
fun <T> Flowable<ActiveAndAttached>.switchMapFlowable(flowable: Flowable<T>): Flowable<T> {
    // Only changes in the combined flag get through, so repeated true values don't restart the
    // inner flowable.
    return this
        .distinctUntilChanged { previous, latest ->
            previous.isActiveAndAttached == latest.isActiveAndAttached
        }
        .switchMap {
            if (it.isActiveAndAttached) {
                return@switchMap flowable
            } else {
                // When the flag turns false, switchMap cancels the running flowable and emits
                // nothing until it turns true again.
                return@switchMap Flowable.empty<T>()
            }
        }
}
