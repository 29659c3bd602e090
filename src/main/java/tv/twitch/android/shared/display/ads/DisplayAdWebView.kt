/*
 * Builds a WebView for ad HTML with JavaScript and DOM storage enabled. It reports page-load and
 * click events through an EventDispatcher that it shares with its DisplayAdWebViewClient. Callers
 * load markup with loadHtmlContent and read the resulting events from observeViewEvents.
 */
package tv.twitch.android.shared.display.ads

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

open class DisplayAdWebView(context: Context, set: AttributeSet?, private val shouldUseBaseUrl: Boolean) :
    WebView(context, set) {
    protected val eventDispatcher = EventDispatcher<DisplayAdViewDelegate.ViewEvent>()

    init {
        settings.apply {
            javaScriptEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true)
            setSupportZoom(false)
            domStorageEnabled = true
            // Uses cached resources whenever present, even if expired, and goes to the network
            // only on a cache miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            setAllowContentAccess(true)
            setAllowFileAccess(false)
            setDefaultTextEncodingName("utf-8")
        }
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // The client pushes into this same dispatcher, so its events come out of
        // observeViewEvents.
        webViewClient = DisplayAdWebViewClient(eventDispatcher)
    }

    open fun loadHtmlContent(adHtml: String, heightPx: Int) {
        // Relative URLs in the ad HTML resolve against BASE_URL only when shouldUseBaseUrl is
        // true; otherwise no base URL is passed.
        loadDataWithBaseURL(
            if (shouldUseBaseUrl) BASE_URL else null,
            adHtml,
            "text/html;",
            "utf-8",
            null
        )
    }

    fun observeViewEvents(): Flowable<DisplayAdViewDelegate.ViewEvent> {
        return eventDispatcher.eventObserver()
    }

    companion object {
        private const val BASE_URL = "https://www.twitch.tv"
    }
}
