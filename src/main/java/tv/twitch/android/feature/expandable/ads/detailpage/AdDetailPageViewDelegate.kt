/*
 * Shows an ad detail page as a WebView under a toolbar and turns presenter state into showing,
 * hiding and loading that page. The init block sets up the WebView settings and a JavaScript
 * bridge that forwards only modal-ready to webViewEventDispatcher. A web view client reports
 * through that same dispatcher. The toolbar's navigation button pushes a Close view event. render
 * remembers the last HTML it loaded, so a repeated ready state with the same HTML does not reload
 * the page.
 */
package tv.twitch.android.feature.expandable.ads.detailpage

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.expandable.ads.R
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.DisplayAdWebViewClient
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdWebViewEvent
import tv.twitch.android.shared.display.ads.expandable.addExpandableAdJavascriptInterface

@SuppressLint("SetJavaScriptEnabled")
class AdDetailPageViewDelegate(context: Context) :
    RxViewDelegate<AdDetailPagePresenter.State, AdDetailPagePresenter.Event.View>(
        LayoutInflater.from(context).inflate(R.layout.ad_detail_page_view, null, false),
    ) {

    private val toolbar: Toolbar = contentView.findViewById(R.id.toolbar)
    private val webView: WebView = contentView.findViewById(R.id.expandable_ad_webview)
    val webViewEventDispatcher = EventDispatcher<DisplayAdViewDelegate.ViewEvent>()
    /**
     * HTML last handed to the WebView, null until the first load; render compares against it to
     * decide whether a reload is needed.
     */
    private var loadedHtml: String? = null

    init {
        with(webView) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportZoom(false)
            settings.domStorageEnabled = true
            // Cached resources are used even when expired, and the network is used only for
            // resources not in the cache.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.allowContentAccess = true
            settings.allowFileAccess = false
            addExpandableAdJavascriptInterface(true) { event ->
                // Only the modal-ready event is forwarded; the others are ignored here
                when (event) {
                    is ExpandableAdWebViewEvent.OnFallbackUrlSet,
                    ExpandableAdWebViewEvent.OnModalOpened,
                    -> Unit
                    ExpandableAdWebViewEvent.OnModalReady ->
                        webViewEventDispatcher.pushEvent(DisplayAdViewDelegate.ViewEvent.OnModalReady)
                    else -> Unit
                }
            }
            // The client pushes into the same dispatcher as the JavaScript bridge, so observers of
            // webViewEventDispatcher get events from both in one stream.
            webViewClient = DisplayAdWebViewClient(
                webViewEventDispatcher,
            )
        }

        toolbar.setNavigationOnClickListener { eventDispatcher.pushEvent(AdDetailPagePresenter.Event.View.Close) }
    }

    override fun render(state: AdDetailPagePresenter.State) {
        when (state) {
            is AdDetailPagePresenter.State.Init -> hide()
            is AdDetailPagePresenter.State.Loaded -> {
                // The view stays hidden while the page loads and appears only after modal-ready;
                // e.g. Loaded(html = A, ready = false) hides and loads A, then Loaded(A, ready =
                // true) shows it without loading A again.
                if (state.isModalReady) {
                    show()
                } else {
                    hide()
                }
                // A null base URL loads the page from memory; the page is reloaded when the HTML
                // changes or has not reported modal-ready since the last show.
                if (state.html != loadedHtml || !state.isModalReady) {
                    loadedHtml = state.html
                    webView.loadDataWithBaseURL(
                        null,
                        state.html,
                        "text/html;",
                        "utf-8",
                        null,
                    )
                }
            }
        }
    }
}
