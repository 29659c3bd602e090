/*
 * Hosts a WebView, turns its page loads, errors, link clicks and the page's close call into view
 * events, and acts on the presenter's states. The init block feeds a WebViewClient and the
 * JavaScript close bridge into eventDispatcher. render sets cookies and loads the URL on Loading,
 * shows and resizes the WebView on Loaded, and hides the whole content view on Error or Hide.
 */
package tv.twitch.android.shared.ads.dsa

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class DSAWebViewDelegate(
    contentView: View,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val mobileWebUri: TwitchMobileWebUri,
) : RxViewDelegate<DSAWebViewPresenter.State, DSAWebViewPresenter.Event.ViewEvent>(contentView) {
    private val webView: WebView = findView(R.id.web_view)

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            webViewHelper: WebViewHelper,
            webViewUtil: WebViewUtil,
            mobileWebUri: TwitchMobileWebUri,
        ): DSAWebViewDelegate {
            // Inflating with a null parent applies no layout params from the layout, so
            // layoutWebView later sets FrameLayout params itself.
            return DSAWebViewDelegate(
                layoutInflater.inflate(R.layout.dsa_embedded_webview, null, false),
                webViewHelper,
                webViewUtil,
                mobileWebUri,
            )
        }
    }

    init {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.WebViewPageFinishedLoading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.WebViewPageStartedLoading)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Any reported error, whether for the page or a subresource, maps to the same
                // WebViewClientError event.
                if (error != null) {
                    eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.WebViewClientError)
                }
            }

            @Suppress("OverridingDeprecatedMember")
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP errors count only when the request's last path segment ends in .js: a 404
                // for /ads/dsa.js reports an error, while a failing image or stylesheet is
                // ignored.
                if (errorResponse != null &&
                    request?.url?.lastPathSegment?.endsWith(".js") == true
                ) {
                    eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.WebViewClientError)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling the handler stops the load instead of proceeding past the certificate
                // problem; the error event follows only when error details are present.
                handler?.cancel()
                if (error != null) {
                    eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.WebViewClientError)
                }
            }

            // Each navigation the page tries is passed to the presenter as LoadExternalUrl, and
            // returning true stops the WebView from following it itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.LoadExternalUrl(url))
                return true
            }
        }
        @Suppress("MagicNumber")
        webView.settings.javaScriptEnabled = true
        // closeWebview calls from the page reach this lambda already on the main thread and become
        // a CloseWebView view event.
        webView.addAdsDSAJavascriptInterface { event ->
            when (event) {
                is DSAWebViewEvent.OnClickClose -> {
                    eventDispatcher.pushEvent(DSAWebViewPresenter.Event.ViewEvent.CloseWebView)
                }
            }
        }
        webViewUtil.setDefaultSettings(webView)
        webViewUtil.setWebContentsDebuggingEnabledForDebugBuildsOnly()
    }

    override fun render(state: DSAWebViewPresenter.State) {
        when (state) {
            DSAWebViewPresenter.State.Uninitialized -> {
                // no-op
            }
            is DSAWebViewPresenter.State.Loading -> {
                // Cookies are added before loading, so the first request for the URL already
                // carries them; both calls are given the target URL as a string.
                webViewHelper.addCookiesToWebView(
                    webView,
                    state.url.toString(),
                    mobileWebUri.generateTwilightCookies(),
                )
                webViewHelper.addAuthCookie(webView, state.url.toString())
                // Rendering Loading again for the same URL does not restart the page, because load
                // skips a URL the WebView already has.
                load(state.url)
                layoutWebView()
            }
            is DSAWebViewPresenter.State.Loaded -> {
                webView.visibility = View.VISIBLE
                // Resizing waits for the next global layout pass, so the frame is measured after
                // the view becomes visible; the listener removes itself and runs once per Loaded
                // render.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            layoutWebView()
                            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                )
            }
            is DSAWebViewPresenter.State.Error -> {
                // The whole content view is hidden, not only the WebView; the wrapper presenter
                // treats a close in this state as canceled.
                contentView.visibility = View.GONE
            }
            is DSAWebViewPresenter.State.Hide -> {
                contentView.visibility = View.GONE
            }
        }
    }

    /**
     * Sizes the content view to the window's visible display frame: a 1080x2400 window with 66 px
     * taken by system bars gives params of 1080 by 2334.
     */
    private fun layoutWebView() {
        val editTextRect = Rect()
        contentView.getWindowVisibleDisplayFrame(editTextRect)
        val webViewHeight = editTextRect.height()
        val webViewWidth = editTextRect.width()
        contentView.layoutParams = FrameLayout.LayoutParams(
            webViewWidth,
            webViewHeight
        )
    }

    private fun load(uri: Uri) {
        if (webView.url != uri.toString()) {
            webView.loadUrl(uri.toString())
        }
    }
}
