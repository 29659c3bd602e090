/*
 * Wraps an injected EventDispatcher of ReminderSetEvent, exposing its events as a Flowable and
 * forwarding pushed events to it.
 */
package tv.twitch.android.shared.upcoming.streams

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class ReminderSetEventDispatcher @Inject constructor(private val eventDispatcher: EventDispatcher<ReminderSetEvent>) {
    fun observer(): Flowable<ReminderSetEvent> = eventDispatcher.eventObserver()

    fun pushEvent(event: ReminderSetEvent) = eventDispatcher.pushEvent(event)
}
