package tv.twitch.android.shared.analytics.availability

import io.reactivex.disposables.Disposable
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.shared.analytics.IAvailabilityTracker
import tv.twitch.android.util.safeSubscribe

/**
 * Convenience wrapper around [registerAvailabilityTrackerWDisposable] -- automatically disposes the registration when
 * the [RxPresenter] is disposed.
 */
fun RxPresenter<*, *>.registerAvailabilityTracker(availabilityTracker: IAvailabilityTracker) {
    // Ties the registration's lifetime to the presenter, so callers needn't dispose it themselves.
    autoDispose(registerAvailabilityTrackerWDisposable(availabilityTracker))
}

/**
 * Initializes registration of the given [IAvailabilityTracker] to the given [RxPresenter], returning a [Disposable] that can be used
 * to dispose the binding at a specified time.
 */
fun RxPresenter<*, *>.registerAvailabilityTrackerWDisposable(availabilityTracker: IAvailabilityTracker): Disposable {
    // Only states implementing AvailabilityState pass ofType; others never reach the tracker.
    return viewAndStateObserver().map {
        it.state
    }.ofType(AvailabilityState::class.java).distinctUntilChanged { old, new ->
        // Only emit distinct availabilities.
        old.availability == new.availability
    }.safeSubscribe(onNext = {
        // This will filter out all availability state emissions that does not implement [AvailabilityTrackable].
        if (it is AvailabilityTrackable) {
            // A state that changes availability but isn't AvailabilityTrackable still counts for
            // distinctness, yet nothing is tracked.
            availabilityTracker.trackAvailability(
                component = it.component,
                availability = it.availability
            )
        }
    })
}
