/*
 * Inflates the report screen and binds its WebView, progress bar and toolbar. WebView page start
 * and finish callbacks and toolbar back navigation become View events for the presenter. Presenter
 * states are rendered as a toolbar title and page load on Init, a visible or hidden progress bar
 * for Loading and Loaded, and a long toast on Error.
 */
package tv.twitch.android.shared.report.impl.webview

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.report.impl.webview.WebViewReportPresenter.Event
import tv.twitch.android.shared.report.impl.webview.WebViewReportPresenter.State
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.util.ToastUtil

class WebViewReportViewDelegate(
    context: Context,
    view: View,
    private val toastUtil: ToastUtil,
    private val toolbarHelper: IToolbarHelper = ToolbarHelper(view.findViewById<Toolbar>(tv.twitch.android.shared.report.impl.R.id.toolbar))
) : RxViewDelegate<State, Event.View>(context, view) {

    /**
     * Public so the presenter can apply default settings and cookies to this same WebView before
     * render loads the URL.
     */
    val webView: WebView = findView(tv.twitch.android.core.activities.R.id.web_view)
    private val progressBar: ProgressBar = findView(tv.twitch.android.core.activities.R.id.loading_indicator)

    /**
     * Inflates without attaching to the parent; the parent, which may be null, only supplies
     * layout parameters.
     */
    constructor(context: Context, parent: ViewGroup?, toastUtil: ToastUtil) : this(
        context, LayoutInflater.from(context).inflate(tv.twitch.android.shared.report.impl.R.layout.report_webview, parent, false),
        toastUtil
    )

    init {
        // Every page start and finish pushes an event, so Loading and Loaded can alternate more
        // than once on a single screen.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pushEvent(Event.View.PageFinishedLoading)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pushEvent(Event.View.PageBeganLoading)
            }
        }

        // Back navigation is sent to the presenter as a Dismiss event rather than being handled
        // here, so the exit gets logged.
        toolbarHelper.setBackNavigationListener { pushEvent(Event.View.Dismiss) }
    }

    /**
     * Error shows only a toast; the presenter has already sent the external Error event before
     * this runs.
     */
    override fun render(state: State) {
        when (state) {
            is State.Init -> {
                toolbarHelper.setToolbarTitle(context.getString(R.string.report_username, state.displayName))
                // Loading the URL causes the onPageStarted callback, which leads to the Loading
                // state and shows the progress bar.
                webView.loadUrl(state.url)
            }

            is State.Loading -> progressBar.visibility = View.VISIBLE
            is State.Loaded -> progressBar.visibility = View.GONE
            is State.Error -> toastUtil.showToast(R.string.network_error, Toast.LENGTH_LONG)
        }
    }
}
