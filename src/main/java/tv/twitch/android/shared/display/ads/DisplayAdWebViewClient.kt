/*
 * Turns WebView page-finish and navigation callbacks into DisplayAdViewDelegate events pushed to a
 * dispatcher shared with the web view.
 */
package tv.twitch.android.shared.display.ads

import android.webkit.WebView
import android.webkit.WebViewClient
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Custom [WebView] client to handle loading completion and click events from the webview.
 */
class DisplayAdWebViewClient(
    private val eventDispatcher: EventDispatcher<DisplayAdViewDelegate.ViewEvent>
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Fires on every finished page load, so a page that loads more than once emits
        // AdFinishedLoading each time.
        eventDispatcher.pushEvent(DisplayAdViewDelegate.ViewEvent.AdFinishedLoading)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true for any non-null URL stops the WebView from navigating and leaves
        // handling to whoever receives WebViewClickEvent; a null URL returns false, so the WebView
        // loads it itself.
        return url?.let {
            Logger.d(LogTag.ADS_DISPLAY, "web view click $it")
            eventDispatcher.pushEvent(DisplayAdViewDelegate.ViewEvent.WebViewClickEvent(it))
            true
        } ?: false
    }
}
