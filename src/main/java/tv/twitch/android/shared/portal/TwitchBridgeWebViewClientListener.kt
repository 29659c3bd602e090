/*
 * Callbacks for a WebView's page lifecycle: load start and finish, request and HTTP errors, and
 * loss of the render process. Only the WebView argument is non-null; the url, request, error and
 * detail arguments may be null.
 */
package tv.twitch.android.shared.portal

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface TwitchBridgeWebViewClientListener {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
    fun onPageLoaded(view: WebView, url: String?)
    fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, error: WebResourceResponse?)
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?)
}
