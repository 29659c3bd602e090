/*
 * Acts as a shared channel for overlay action-button clicks. One side calls pushEvent with a case
 * from the sealed event set, and subscribers receive it through the Flowable returned by
 * eventObserver. Both methods forward to one private EventDispatcher, so everything that pushes to
 * or observes a given instance shares the same stream.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.actions

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class BriefsOverlayActionsEventDispatcher @Inject constructor() {
    sealed class BriefsOverlayActionsEvent : ViewDelegateEvent {
        object TextClicked : BriefsOverlayActionsEvent()
        object EmoteClicked : BriefsOverlayActionsEvent()
        object MentionClicked : BriefsOverlayActionsEvent()
        object FillClicked : BriefsOverlayActionsEvent()
        object TrimClicked : BriefsOverlayActionsEvent()
    }

    private val eventDispatcher = EventDispatcher<BriefsOverlayActionsEvent>()

    fun eventObserver(): Flowable<BriefsOverlayActionsEvent> = eventDispatcher.eventObserver()

    fun pushEvent(event: BriefsOverlayActionsEvent) {
        eventDispatcher.pushEvent(event)
    }
}
