package tv.twitch.android.core.fragments

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Signals when the HomeFragment should be loaded.
 */
class LoadHomeFragmentDelayProvider @Inject constructor() {

    /**
     * A PublishSubject keeps no value, so requests made before a subscriber attaches are lost to
     * it.
     */
    private val delayObserver: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Requests that the HomeFragment be loaded.
     */
    fun loadHomeFragment() {
        delayObserver.onNext(Unit)
    }

    /**
     * Emits each time loading the HomeFragment is requested.
     */
    fun observeLoadHomeFragment(): PublishSubject<Unit> {
        return delayObserver
    }

    companion object
}
