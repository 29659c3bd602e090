/*
 * Passes the WebView's page lifecycle events on to a listener after the bridge's own handling,
 * handing over the same view, URL, request and error objects unchanged.
 */
package tv.twitch.android.shared.portal

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.getcapacitor.Bridge
import com.getcapacitor.BridgeWebViewClient

/**
 * The bridge's web view client: hands the page's start, load and failure callbacks to the listener.
 */
class TwitchBridgeWebViewClient(
    bridge: Bridge,
    private val listener: TwitchBridgeWebViewClientListener
) : BridgeWebViewClient(bridge) {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // The bridge handles the event first; the listener sees it only after super returns.
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Page finish reaches the listener as onPageLoaded.
        listener.onPageLoaded(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        listener.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        listener.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        // Returning true tells the WebView the loss of its render process was handled, so the app
        // process is not killed; super is not called here.
        listener.onRenderProcessGone(view, detail)
        return true
    }
}
