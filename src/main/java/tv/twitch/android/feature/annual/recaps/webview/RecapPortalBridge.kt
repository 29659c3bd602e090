/*
 * Gives the recap web page a JavaScript-callable method and turns its share-image calls into
 * OnShareImage events on an injected dispatcher. Listeners receive those events through
 * eventObserver. The bridge keeps no state of its own.
 */
package tv.twitch.android.feature.annual.recaps.webview

import android.webkit.JavascriptInterface
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * JavaScript bridge that lets the recap web page push events to the app.
 */
class RecapPortalBridge @Inject constructor(
    private val eventDispatcher: EventDispatcher<Event>
) {

    sealed class Event {
        data class OnShareImage(val title: String, val filename: String, val encodedImage: String) :
            Event()
    }

    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    @JavascriptInterface
    fun androidNativeShareImageBlob(title: String, filename: String, encodedImage: String?) {
        // If the page passes a null image, the call is dropped and no event is pushed.
        encodedImage?.let {
            eventDispatcher.pushEvent(Event.OnShareImage(title, filename, it))
        }
    }

    fun getJavascriptInterfaceName() = "RecapPortalBridge.v1"
}
