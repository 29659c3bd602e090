/*
 * Blanks or destroys the manager's WebView on the main thread. From another thread, each helper
 * reposts itself to the front of the handler queue.
 */
package org.lanmelix.runtime

internal fun WebViewManager.clearWebView() {
    if (webView != null) {
        if (WebViewManager.isMainThread())
            webView?.loadUrl("about:blank")
        else
            handler?.postAtFrontOfQueue { this.clearWebView() }
    }
}

internal fun WebViewManager.destroyWebView() {
    if (webView != null) {
        if (WebViewManager.isMainThread()) {
            webView?.destroy()
            webView = null
        } else
            handler?.postAtFrontOfQueue { this.destroyWebView() }
    }
}
