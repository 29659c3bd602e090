/*
 * Relays taps on the composer overlay's navigation controls to any listener. pushEvent feeds a
 * private EventDispatcher, and eventObserver exposes that same dispatcher's stream as a Flowable,
 * so one injected instance connects the producer and its consumers.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.navigation

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class BriefsOverlayNavigationEventDispatcher @Inject constructor() {

    private val eventDispatcher = EventDispatcher<BriefsOverlayNavigationEvent>()

    /**
     * Each event is a payload-free singleton object, so consumers tell them apart by type alone.
     */
    sealed class BriefsOverlayNavigationEvent : ViewDelegateEvent {
        object BackgroundSelectionClicked : BriefsOverlayNavigationEvent()
        object InfoClicked : BriefsOverlayNavigationEvent()
        object BackClicked : BriefsOverlayNavigationEvent()
        object TrimClicked : BriefsOverlayNavigationEvent()
        object ToggleMuteClicked : BriefsOverlayNavigationEvent()
    }

    fun eventObserver(): Flowable<BriefsOverlayNavigationEvent> = eventDispatcher.eventObserver()

    fun pushEvent(event: BriefsOverlayNavigationEvent) = eventDispatcher.pushEvent(event)
}
