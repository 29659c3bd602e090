/*
 * Holds the inflated web view layout: a toolbar, a WebView and a progress bar. A WebViewClient
 * installed at construction turns page-start and page-finish callbacks into events for the
 * presenter. render maps each presenter state to one UI change.
 */
package tv.twitch.android.core.activities.webview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import tv.twitch.android.core.activities.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.util.ToastUtil

class WebViewActivityViewDelegate(
    root: View,
    private val toastUtil: ToastUtil
) : RxViewDelegate<WebViewActivityPresenter.State, WebViewActivityViewDelegate.WebViewEvent>(root) {

    sealed class WebViewEvent : ViewDelegateEvent {
        object PageBeganLoading : WebViewEvent()
        object PageFinishedLoading : WebViewEvent()
    }

    /**
     * These lookups run at construction, so the layout must contain all three ids.
     */
    val toolbar: Toolbar = findView(R.id.actionBar)
    val webView: WebView = findView(R.id.web_view)
    private val progressBar: ProgressBar = findView(R.id.loading_indicator)

    init {
        // Every page start and finish yields an event, so over several navigations Loading and
        // Loaded can alternate many times.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pushEvent(WebViewEvent.PageFinishedLoading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pushEvent(WebViewEvent.PageBeganLoading)
            }
        }
    }

    /**
     * Initialized sets the title and loads the URL, Loading shows the spinner, Loaded hides it,
     * and Error shows a long toast. Nothing here closes the screen.
     */
    override fun render(state: WebViewActivityPresenter.State) {
        if (state is WebViewActivityPresenter.State.Initialized) {
            val params = state.webViewParams
            toolbar.title = params.title
            webView.loadUrl(params.url)
        } else if (state is WebViewActivityPresenter.State.Loading) {
            progressBar.visibility = View.VISIBLE
        } else if (state is WebViewActivityPresenter.State.Loaded) {
            progressBar.visibility = View.GONE
        } else if (state is WebViewActivityPresenter.State.Error) {
            toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error, Toast.LENGTH_LONG)
        }
    }

    /**
     * The layout is inflated with no parent; setContentView in the activity attaches it later.
     */
    constructor(layoutInflater: LayoutInflater,
                toastUtil: ToastUtil) : this(
        layoutInflater.inflate(R.layout.activity_web_view, null, false),
        toastUtil
    )
}
