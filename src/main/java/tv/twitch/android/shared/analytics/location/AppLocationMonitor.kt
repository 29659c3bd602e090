/*
 * Keeps the app's current location string: onLocationChanged stores it in an atomic reference for
 * synchronous reads and emits it to a BehaviorSubject, so each new watcher first gets the latest
 * value.
 */
package tv.twitch.android.shared.analytics.location

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.util.flow

@Singleton
class AppLocationMonitor @Inject constructor() {

    private val locationSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val currentLocationAtomic = AtomicReference<String>()

    /**
     * Null until onLocationChanged is first called.
     */
    val location: String?
        get() = currentLocationAtomic.get()

    fun onLocationChanged(newLocation: String) {
        currentLocationAtomic.set(newLocation)
        locationSubject.onNext(newLocation)
    }

    fun watchLocationChange(): Flowable<String> = locationSubject.flow()
}
