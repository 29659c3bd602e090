/*
 * App-wide singleton that relays foreground signals: onAppForegrounded pushes a Unit into a shared
 * dispatcher, and observeAppForegrounded exposes those pushes as a Flowable.
 */
package tv.twitch.android.shared.headliner.ads

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.core.data.source.SharedEventDispatcher

@Singleton
class HeadlinerAppForegroundProvider @Inject constructor() {

    private val eventDispatcher = SharedEventDispatcher<Unit>()

    fun observeAppForegrounded(): Flowable<Unit> {
        return eventDispatcher.dataObserver()
    }

    fun onAppForegrounded() {
        eventDispatcher.pushUpdate(Unit)
    }
}
