/*
 * Shows the leaderboard web page in a WebView and turns everything it reports into presenter view
 * events. A WebViewClient set up at construction pushes page start, page finish and selected load
 * errors through eventDispatcher. eventObserver merges those with events the page sends through
 * the AppIntegrationLeaderboard JavaScript bridge. render works in the other direction: Preloading
 * and Loading write cookies before loading the URL, Loaded switches between a fixed header height
 * and full height, and every other state hides the view. Cookies are always written before load is
 * called, so they are in place for the page request.
 */
package tv.twitch.android.shared.leaderboards.webview

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.Flowable
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.activities.R.id
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.leaderboards.R.layout
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.Event.ViewEvent
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.State
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class LeaderboardsWebViewDelegate(
    contentView: View,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val appIntegrationLeaderboard: AppIntegrationLeaderboard,
    private val mobileWebUri: TwitchMobileWebUri
) : RxViewDelegate<State, ViewEvent>(contentView) {
    private val webView = findView<WebView>(id.web_view)

    init {
        // The client is set in init, before any render call can load a URL, so callbacks for the
        // very first page are reported too.
        webView.webViewClient = object : WebViewClient() {

            // Every failure seen by the client is tagged Client. Failures the page reports itself
            // through the bridge are tagged Content instead (see eventObserver).
            private fun dispatchWebViewClientError(errorCode: Int, description: String?) {
                eventDispatcher.pushEvent(
                    ViewEvent.WebViewError(
                        errorCode, description, ViewEvent.WebViewErrorType.Client)
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                eventDispatcher.pushEvent(ViewEvent.WebViewPageFinishedLoading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favIcon: Bitmap?) {
                eventDispatcher.pushEvent(ViewEvent.WebViewPageStartedLoading)
            }

            // This older overload forwards every error without checking which resource failed.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                dispatchWebViewClientError(errorCode, description)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (error != null) {
                    // Only failures of the main document or of a script file are reported. For
                    // example, a failing image is ignored, while a request whose last path segment
                    // is "app.js" is forwarded.
                    if (request?.isForMainFrame == true || request?.url?.lastPathSegment?.endsWith(".js") == true) {
                        dispatchWebViewClientError(error.errorCode, error.description?.toString())
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                if (errorResponse != null) {
                    if (request?.isForMainFrame == true ||
                        request?.url?.lastPathSegment?.endsWith(".js") == true
                    ) {
                        // The HTTP status is used as the error code. For example, a main-frame 404
                        // is pushed with errorCode 404 and the server's reason phrase.
                        dispatchWebViewClientError(errorResponse.statusCode, errorResponse.reasonPhrase)
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The request is cancelled rather than allowed to proceed, so a page with a
                // certificate error is not shown. If error is null, the load is still cancelled
                // but no event is pushed.
                handler?.cancel()
                error?.let {
                    // Only the primary SSL error code is reported, with no description.
                    val errorCode = it.primaryError
                    dispatchWebViewClientError(
                        errorCode,
                        null
                    )
                }
            }
        }

        // Page scripts reach the bridge object under the name "AppIntegrationLeaderboard". Its
        // events come back to the presenter through eventObserver.
        webView.addJavascriptInterface(appIntegrationLeaderboard, "AppIntegrationLeaderboard")
        webViewUtil.setDefaultSettings(webView)
        webViewUtil.setWebContentsDebuggingEnabledForDebugBuildsOnly()
    }

    /**
     * Inflates embedded_webview without a parent. addToContainer is what attaches the view to a
     * container.
     */
    constructor(
        layoutInflater: LayoutInflater,
        appIntegrationLeaderboard: AppIntegrationLeaderboard,
        webViewHelper: WebViewHelper,
        webViewUtil: WebViewUtil,
        mobileWebUri: TwitchMobileWebUri
    ) : this(
        layoutInflater.inflate(layout.embedded_webview, null, false),
        webViewHelper,
        webViewUtil,
        appIntegrationLeaderboard,
        mobileWebUri
    )

    /**
     * Gives the presenter one stream that carries both client events and bridge events. Each
     * bridge event maps to exactly one ViewEvent, and bridge load errors are tagged Content.
     */
    override fun eventObserver(): Flowable<ViewEvent> =
        super.eventObserver().mergeWith(
            appIntegrationLeaderboard.eventObserver()
                .map {
                    when (it) {
                        is AppIntegrationLeaderboard.Event.ContentCollapseStateUpdated -> ViewEvent.ContentCollapseStateUpdated(
                            it.isCollapsed
                        )

                        is AppIntegrationLeaderboard.Event.OnUserClicked -> ViewEvent.OnUserClicked(it.login)

                        is AppIntegrationLeaderboard.Event.OnGiftButtonClicked -> ViewEvent.OnGiftButtonClicked(
                            it.giftButtonText
                        )

                        is AppIntegrationLeaderboard.Event.OnLoadError -> ViewEvent.WebViewError(
                            it.errorCode,
                            it.errorMessage,
                            ViewEvent.WebViewErrorType.Content
                        )

                        AppIntegrationLeaderboard.Event.OnAppBooted -> ViewEvent.WebViewAppBooted

                        is AppIntegrationLeaderboard.Event.OnLoadSuccess -> ViewEvent.WebContentLoadingSuccess(it.isEmpty)
                        is AppIntegrationLeaderboard.Event.WebViewLoadSuccessTime -> ViewEvent.WebViewLoadSuccessTime(it.webViewEpochTimeMillis)
                        is AppIntegrationLeaderboard.Event.WebViewNavigationStartTime -> ViewEvent.WebViewNavigationStart(
                            it.webViewEpochTimeMillis
                        )
                    }
                }
        )

    /**
     * Loads only when the WebView's current URL string differs. This means Preloading followed by
     * Loading with the same URL does not restart the page.
     */
    private fun load(uri: Uri) {
        if (webView.url != uri.toString()) {
            webView.loadUrl(uri.toString())
        }
    }

    private fun setExpandedHeight() {
        val layoutParams = contentView.layoutParams
        // Expanded height fills the parent. Layout params are assigned back so the new height is
        // applied.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.layoutParams = layoutParams
    }

    private fun setCollapseHeight() {
        val layoutParams = contentView.layoutParams
        // Collapsed height is the header_height_medium dimension, converted to pixels.
        layoutParams.height = context.resources.getDimensionPixelSize(dimen.header_height_medium)
        contentView.layoutParams = layoutParams
    }

    fun addToContainer(container: ViewDelegateContainer) {
        contentView.removeFromParentAndAddTo(container.viewGroup)
    }

    fun collapseWebContent() {
        // Clicks the second button element in the page (index 1), so it depends on the page's
        // markup. The script result is ignored because the callback is null.
        webView.evaluateJavascript("document.getElementsByTagName('button')[1].click();", null)
    }

    override fun render(state: State) {
        when (state) {
            State.Uninitialized -> {
                contentView.visibility = View.GONE
            }

            is State.Preloading -> {
                // Which cookie set is added depends on which domain the state's source names.
                webViewHelper.addCookiesToWebView(
                    webView,
                    state.url.toString(),
                    when (state.source) {
                        TwitchMobileWebUri.TwitchDomain.TACHYON -> mobileWebUri.generateTachyonCookies()
                        TwitchMobileWebUri.TwitchDomain.TWILIGHT -> mobileWebUri.generateTwilightCookies()
                    }
                )
                // The auth cookie is added after the domain cookies, and both are added before
                // load.
                webViewHelper.addAuthCookie(webView, state.url.toString())
                load(state.url)
            }
            is State.Loading -> {
                webViewHelper.addCookiesToWebView(
                    webView,
                    state.url.toString(),
                    when (state.source) {
                        TwitchMobileWebUri.TwitchDomain.TACHYON -> mobileWebUri.generateTachyonCookies()
                        TwitchMobileWebUri.TwitchDomain.TWILIGHT -> mobileWebUri.generateTwilightCookies()
                    }
                )
                webViewHelper.addAuthCookie(webView, state.url.toString())
                // start this as collapsed
                contentView.visibility = View.GONE
                // The WebView stays hidden until a Loaded state makes it visible.
                webView.visibility = View.GONE
                // A transparent background means the WebView paints nothing of its own behind the
                // page content.
                webView.setBackgroundColor(Color.TRANSPARENT)
                load(state.url)
                // Loading starts at the collapsed header height, so Loaded only needs to change it
                // when the content is expanded.
                setCollapseHeight()
            }

            is State.Loaded -> {
                // Container visibility follows state.isVisible. The WebView inside is always made
                // visible once the state is Loaded.
                contentView.visibilityForBoolean(state.isVisible)

                webView.visibility = View.VISIBLE
                if (state.isCollapsed) {
                    setCollapseHeight()
                } else {
                    setExpandedHeight()
                }
            }
            // Only the container is hidden, and the WebView keeps its page. A later Loaded state
            // can show it again, since Loaded never calls load.
            State.Hidden, is State.Error -> {
                contentView.visibility = View.GONE
            }
        }
    }

    companion object
}
