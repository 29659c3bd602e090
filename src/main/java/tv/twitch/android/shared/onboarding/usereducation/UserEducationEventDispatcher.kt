/*
 * Wraps an injected EventDispatcher of UserEducationEvent, so one side can push education events
 * and another can observe them as a Flowable; both calls are delegated unchanged.
 */
package tv.twitch.android.shared.onboarding.usereducation

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class UserEducationEventDispatcher @Inject constructor(
    private val eventDispatcher: EventDispatcher<UserEducationEvent>
) {
    fun observer(): Flowable<UserEducationEvent> {
        return eventDispatcher.eventObserver()
    }

    fun pushEvent(event: UserEducationEvent) {
        eventDispatcher.pushEvent(event)
    }

}
