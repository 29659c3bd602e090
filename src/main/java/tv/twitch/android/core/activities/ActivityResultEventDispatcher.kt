package tv.twitch.android.core.activities

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * [EventDispatcher] for listening to events related to activity results.
 */
class ActivityResultEventDispatcher @Inject constructor(private val eventDispatcher: EventDispatcher<ActivityResultEvent>) {
    /**
     * Observe for an [ActivityResultEvent]
     * @return a [Flowable] of [ActivityResultEvent]
     */
    fun observer(): Flowable<ActivityResultEvent> = eventDispatcher.eventObserver()

    /**
     * Let listeners know that an [ActivityResultEvent] has been reached.
     * @param event Event to post
     */
    fun pushEvent(event: ActivityResultEvent) {
        // Every current observer receives this event; pushing the same value twice delivers it
        // twice.
        eventDispatcher.pushEvent(event)
    }
}
