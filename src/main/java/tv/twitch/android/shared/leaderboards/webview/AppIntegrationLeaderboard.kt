/*
 * Turns calls from the page script in a WebView into a stream of Rx events. Each
 * @JavascriptInterface method wraps its arguments in an Event and pushes it to the injected
 * EventDispatcher. Subscribers receive these events through eventObserver, in the order the page
 * makes the calls.
 */
package tv.twitch.android.shared.leaderboards.webview

import android.webkit.JavascriptInterface
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class AppIntegrationLeaderboard @Inject constructor(private val eventDispatcher: EventDispatcher<Event>) {
    private val javascriptInterfaceName = "AppIntegrationLeaderboard"

    companion object {}

    sealed class Event {
        object OnAppBooted : Event()
        data class OnGiftButtonClicked(val giftButtonText: String) : Event()
        /**
         * onLoadError never fills errorCode, because the page passes only a message.
         */
        data class OnLoadError(val errorCode: Int?, val errorMessage: String?) : Event()
        data class OnLoadSuccess(val isEmpty: Boolean) : Event()
        data class OnUserClicked(val login: String) : Event()
        /**
         * collapse sends true and expand sends false.
         */
        data class ContentCollapseStateUpdated(val isCollapsed: Boolean) : Event()
        data class WebViewLoadSuccessTime(val webViewEpochTimeMillis: Long) : Event()
        data class WebViewNavigationStartTime(val webViewEpochTimeMillis: Long) : Event()
    }

    /**
     * Gives direct access to the dispatcher's stream, so every subscriber sees each pushed event.
     */
    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    @JavascriptInterface
    fun onAppBooted() {
        eventDispatcher.pushEvent(Event.OnAppBooted)
    }

    @JavascriptInterface
    fun onGiftButtonClicked(giftButtonText: String) {
        eventDispatcher.pushEvent(Event.OnGiftButtonClicked(giftButtonText))
    }

    @JavascriptInterface
    fun onLoadError(errorMessage: String?) {
        // The page supplies only a message, so the code is always null on this path.
        eventDispatcher.pushEvent(Event.OnLoadError(null, errorMessage))
    }

    @JavascriptInterface
    fun onLoadSuccess(isEmpty: Boolean) {
        eventDispatcher.pushEvent(Event.OnLoadSuccess(isEmpty))
    }

    @JavascriptInterface
    fun onUserClicked(login: String) {
        eventDispatcher.pushEvent(Event.OnUserClicked(login))
    }

    @JavascriptInterface
    fun collapse() {
        eventDispatcher.pushEvent(Event.ContentCollapseStateUpdated(true))
    }

    @JavascriptInterface
    fun expand() {
        eventDispatcher.pushEvent(Event.ContentCollapseStateUpdated(false))
    }

    @JavascriptInterface
    fun reportNavigationStartTime(navigationStartTime: Double) {
        // JavaScript numbers arrive as a Double, and toLong drops the fraction, so 1234.9 becomes
        // 1234 milliseconds.
        eventDispatcher.pushEvent(Event.WebViewNavigationStartTime(navigationStartTime.toLong()))
    }

    @JavascriptInterface
    fun reportLoadSuccessTime(loadSuccessTime: Double) {
        // The conversion truncates the same way as in reportNavigationStartTime, so the two times
        // can be compared.
        eventDispatcher.pushEvent(Event.WebViewLoadSuccessTime(loadSuccessTime.toLong()))
    }
}
