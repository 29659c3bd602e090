/*
 * Relays dialog outcome events: pushEvent forwards them into an EventDispatcher, and observer()
 * exposes them as a Flowable, which PostalCodeCapturePresenter subscribes to after opening the
 * dialog.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class PostalCodeEventDispatcher @Inject constructor() {
    private val eventDispatcher = EventDispatcher<PostalCodeCaptureDialogPresenter.Event>()

    fun pushEvent(event: PostalCodeCaptureDialogPresenter.Event) {
        eventDispatcher.pushEvent(event)
    }

    fun observer(): Flowable<PostalCodeCaptureDialogPresenter.Event> {
        return eventDispatcher.eventObserver()
    }
}
