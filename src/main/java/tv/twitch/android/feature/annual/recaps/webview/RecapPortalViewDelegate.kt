/*
 * Shows the annual recap web page in a WebView and turns WebView callbacks and toolbar taps into
 * presenter events. The presenter drives it through render: the Initialized state configures the
 * WebView, installs the JavaScript bridge and cookies, and starts the load. Loading, Loaded and
 * Error only switch which of the spinner, WebView and error group are visible. The WebViewClient
 * set in init reports page start, finish and failure back as events, which the presenter can
 * answer with a new state. Main-frame link taps never navigate inside the WebView; they go to
 * RecapUrlUtil, and a Dismiss event follows when the link reopened the app.
 */
package tv.twitch.android.feature.annual.recaps.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner
import tv.twitch.android.feature.annual.recaps.R
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri
import tv.twitch.android.core.strings.R as CoreStringsR

/**
 * The default toolbarHelper wraps the view with id toolbar taken from the given view.
 */
class RecapPortalViewDelegate(
    context: Context,
    view: View,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val mobileWebUri: TwitchMobileWebUri,
    private val recapUrlUtil: RecapUrlUtil,
    private val buildConfig: BuildConfigUtil,
    private val toolbarHelper: IToolbarHelper = ToolbarHelper(view.findViewById<Toolbar>(R.id.toolbar)),
) : RxViewDelegate<RecapPortalPresenter.State, RecapPortalPresenter.Event>(context, view) {

    /**
     * attachToRoot is false, so container only supplies layout parameters and the inflated view is
     * not added to it.
     */
    constructor(
        context: Context,
        container: ViewGroup?,
        webViewHelper: WebViewHelper,
        webViewUtil: WebViewUtil,
        mobileWebUri: TwitchMobileWebUri,
        recapUrlUtil: RecapUrlUtil,
        buildConfig: BuildConfigUtil
    ) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.recap_portal_view, container, false),
        webViewHelper,
        webViewUtil,
        mobileWebUri,
        recapUrlUtil,
        buildConfig
    )

    private val webView = findView(R.id.web_view) as WebView
    private val loadingSpinner = findView(R.id.loading_indicator) as LoadingSpinner
    private val errorGroup = findView(R.id.error_group) as Group

    init {
        // Every page or resource callback below becomes a presenter event; the WebView itself
        // keeps no loading state.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pushEvent(RecapPortalPresenter.Event.PageFinishedLoading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pushEvent(RecapPortalPresenter.Event.PageBeganLoading)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // A callback without an error object reports nothing.
                if (error == null) {
                    return
                }

                // Only main frame failures and failed script loads count as a failed page
                val error = when {
                    // A failed top-level document always counts as a failure, even when the
                    // request carries no URL details.
                    request?.isForMainFrame == true -> true
                    // Subresource requests with no request, URL or last path segment are ignored
                    // without an event.
                    request == null -> return
                    request.url == null -> return
                    request.url.lastPathSegment == null -> return
                    // For example, a failed subresource at /static/app.js has last segment
                    // "app.js" and counts, while /img/logo.png yields false and no event.
                    request.url.lastPathSegment!!.endsWith(".js") -> true
                    else -> false
                }

                if (error) {
                    pushEvent(RecapPortalPresenter.Event.PageFailedToLoad)
                }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The load is cancelled for any SSL error, and failure is reported only when an
                // error object came with the callback.
                handler?.cancel()
                if (error != null) {
                    pushEvent(RecapPortalPresenter.Event.PageFailedToLoad)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Subframe and subresource navigations keep the default WebViewClient handling.
                if (request?.isForMainFrame != true) {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                val uri = request.url

                // handleDeeplinkInternally returns true only when it started the app's own
                // activity, so the portal closes just then; a link opened in a browser leaves it
                // open.
                if (recapUrlUtil.handleDeeplinkInternally(uri)) {
                    pushEvent(RecapPortalPresenter.Event.Dismiss)
                }

                // Returning true for every main-frame request means the WebView never navigates
                // away from the recap page by itself.
                return true
            }
        }

        // The toolbar back arrow closes the portal the same way an in-app deeplink does.
        toolbarHelper.setBackNavigationListener {
            pushEvent(RecapPortalPresenter.Event.Dismiss)
        }
    }

    override fun render(state: RecapPortalPresenter.State) {
        when (state) {
            is RecapPortalPresenter.State.Initialized -> {
                toolbarHelper.setToolbarTitle(CoreStringsR.string.annual_recap_2023_title)

                try {
                    webViewUtil.setWebContentsDebuggingEnabledForDebugBuildsOnly()
                    // The bridge is added before loadUrl because an injected object only shows up
                    // in pages loaded after it is added.
                    webView.addJavascriptInterface(state.bridge, state.bridge.getJavascriptInterfaceName())

                    webViewUtil.setDefaultSettings(webView)
                    webView.settings.allowFileAccess = true
                    webView.settings.allowContentAccess = true

                    // Cookies are set before loadUrl so the first request for state.url already
                    // carries them.
                    webViewHelper.addCookiesToWebView(
                        webView,
                        state.url,
                        mobileWebUri.generateTwilightCookies()
                    )
                    webViewHelper.addAuthCookie(webView, state.url)
                    webView.setBackgroundColor(Color.TRANSPARENT)
                    webView.loadUrl(state.url)
                } catch (_: Exception) {
                    // Any exception thrown during setup is reported as a load failure.
                    pushEvent(RecapPortalPresenter.Event.PageFailedToLoad)
                }

                // The loading visibility is applied whether or not setup threw.
                loadingSpinner.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
                errorGroup.visibility = View.GONE
            }
            is RecapPortalPresenter.State.Loading -> {
                loadingSpinner.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
                errorGroup.visibility = View.GONE
            }
            is RecapPortalPresenter.State.Loaded -> {
                loadingSpinner.visibility = View.GONE
                webView.visibility = View.VISIBLE
                errorGroup.visibility = View.GONE
            }
            is RecapPortalPresenter.State.Error -> {
                loadingSpinner.visibility = View.GONE
                webView.visibility = View.GONE
                errorGroup.visibility = View.VISIBLE
            }
        }
    }
}
