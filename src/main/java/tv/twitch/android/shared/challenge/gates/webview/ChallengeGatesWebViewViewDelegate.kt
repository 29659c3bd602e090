/*
 * Hosts the challenge page in a WebView and reports what happens there as presenter view events.
 * Construction exposes the portal bridge to the page's JavaScript and installs a WebViewClient.
 * render then loads the url on Init and toggles the loading indicator for later states.
 * eventObserver merges the delegate's own page-load events with the bridge's events, each mapped
 * to the matching ViewEvent.
 */
package tv.twitch.android.shared.challenge.gates.webview

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.challenge.gates.R
import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewPresenter.Event.ViewEvent
import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewPresenter.State

/**
 * The challenge page in a web view. Page loads and the page's calls through the portal bridge
 * both come out of eventObserver as view events.
 */
class ChallengeGatesWebViewViewDelegate(
    context: Context,
    contentView: View,
    private val portalBridge: ChallengeGatesPortalBridge
) : RxViewDelegate<State, ViewEvent>(context, contentView) {
    val webView: WebView = findView(R.id.web_view)
    private val loadingIndicator: ProgressBar = findView(R.id.loading_indicator)

    init {
        // This is added in init, before render can call loadUrl, because a JavaScript interface
        // becomes visible to the page only from the next load on. The page sees it under
        // getJavascriptInterfaceName().
        webView.addJavascriptInterface(portalBridge, portalBridge.getJavascriptInterfaceName())
        // Having a WebViewClient keeps link navigation inside this WebView; its start and finish
        // callbacks become PageBeganLoading and PageFinishedLoading.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pushEvent(ViewEvent.PageBeganLoading)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pushEvent(ViewEvent.PageFinishedLoading)
            }
        }
    }

    override fun render(state: State) {
        // Loaded and Error both hide the indicator; Reauth leaves it as it was.
        when (state) {
            is State.Init -> {
                loadingIndicator.visibility = View.VISIBLE
                // Each Init state rendered loads the url again.
                webView.loadUrl(state.url)
            }
            is State.Loading -> loadingIndicator.visibility = View.VISIBLE
            is State.Loaded,
            is State.Error -> loadingIndicator.visibility = View.GONE
            is State.Reauth -> Unit
        }
    }

    override fun eventObserver(): Flowable<ViewEvent> {
        // Each bridge event maps one to one; UnknownChallengeInputFormat carries no data onward.
        return Flowable.merge(
            super.eventObserver(),
            portalBridge.eventObserver().map { event ->
                when (event) {
                    is ChallengeGatesPortalBridge.Event.OnClose -> ViewEvent.OnClose(event.status)
                    is ChallengeGatesPortalBridge.Event.OnReauthRequired -> ViewEvent.OnReauthRequired(
                        challengeId = event.challengeId,
                        challengeKind = event.challengeKind,
                        challengeOrigin = event.challengeOrigin,
                        challengeInput = event.challengeInput
                    )
                    is ChallengeGatesPortalBridge.Event.UnknownChallengeInputFormat -> ViewEvent.UnknownChallengeInputFormat
                }
            }
        )
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            portalBridge: ChallengeGatesPortalBridge
        ): ChallengeGatesWebViewViewDelegate {
            // Not attached to the container; the fragment returns contentView itself.
            val view = inflater.inflate(R.layout.challenge_gates_webview, container, false)
            return ChallengeGatesWebViewViewDelegate(inflater.context, view, portalBridge)
        }
    }
}
