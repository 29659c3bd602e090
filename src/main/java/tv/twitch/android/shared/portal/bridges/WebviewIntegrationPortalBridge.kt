package tv.twitch.android.shared.portal.bridges

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * This is used to handle js to native communications from webviews.
 */
class WebviewIntegrationPortalBridge @Inject constructor(
    private val eventDispatcher: EventDispatcher<Event>
) {
    /**
     * Javascript interface methods are called off the main thread, so events are handed to this
     * handler before reaching subscribers.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    sealed class Event {
        data class OpenLinkInHost(val url: String) : Event()
        object ReportWebviewReady : Event()
        data class ReportFatalWebviewError(val errorMessage: String) : Event()
        object CloseWebview : Event()
    }

    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    /**
     * The name under which this object is exposed to page scripts; renaming it breaks every page
     * calling it.
     */
    fun getJavascriptInterfaceName() = "WebviewMethods"

    /**
    * Posts the given event to the main Handler.
    *
    * The @JavascriptInterface methods below push their events through here, so the
    * events are dispatched on the main thread instead of the calling thread.
    */
    private fun EventDispatcher<Event>.pushEventOnMainThread(event: Event) {
        // Pushes through the constructor-injected dispatcher, not the receiver, which is the same
        // object for every caller here.
        mainHandler.post { eventDispatcher.pushEvent(event) }
    }

    @JavascriptInterface
    fun openLinkInHost(url: String) {
        eventDispatcher.pushEventOnMainThread(Event.OpenLinkInHost(url))
    }

    @JavascriptInterface
    fun reportWebviewReady() {
        eventDispatcher.pushEventOnMainThread(Event.ReportWebviewReady)
    }

    @JavascriptInterface
    fun reportFatalWebviewError(errorMessage: String) {
        eventDispatcher.pushEventOnMainThread(Event.ReportFatalWebviewError(errorMessage))
    }

    @JavascriptInterface
    fun closeWebview() {
        eventDispatcher.pushEventOnMainThread(Event.CloseWebview)
    }

}
