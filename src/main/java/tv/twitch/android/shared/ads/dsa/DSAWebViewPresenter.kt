/*
 * Moves the DSA web view through its states. It starts Uninitialized, becomes Loading with the URL
 * once the API replies, and Loaded on each finished page. It ends in Hide or Error. Both failure
 * paths go through onError, so every error is tracked before Error is pushed. Hosts learn of a
 * close through webViewCloseObserver, which reads the same state stream the view renders.
 */
package tv.twitch.android.shared.ads.dsa

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.pub.network.DigitalServiceActApi
import tv.twitch.android.shared.ads.tracking.dsa.DSAErrorTracker

/**
 * The DSA page in a web view: fetches the page URL for the ad's input, loads it, and closes on the
 * page's close button (Hide) or on any load error (Error). Links inside the page open in the
 * browser.
 */
class DSAWebViewPresenter @Inject constructor(
    val viewDelegateFactory: DSAWebViewDelegateFactory,
    private val activity: FragmentActivity,
    private val dsaUrlInput: DSAUrlInput,
    private val digitalServiceActApi: DigitalServiceActApi,
    private val browserRouter: BrowserRouter,
    private val dsaErrorTracker: DSAErrorTracker
) : RxPresenter<DSAWebViewPresenter.State, DSAWebViewDelegate>() {

    /**
     * Hide and Error are the only closing states. Loading carries the parsed URL the view is to
     * load.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Uninitialized : State()
        data class Loading(val url: Uri) : State()
        object Loaded : State()
        object Error : State()
        object Hide : State()
    }

    sealed class Event {
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object WebViewPageStartedLoading : ViewEvent()
            object WebViewPageFinishedLoading : ViewEvent()
            object WebViewClientError : ViewEvent()
            data class LoadExternalUrl(val url: Uri) : ViewEvent()
            object CloseWebView : ViewEvent()
        }
    }

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Pushed before the fetch is subscribed, so the view renders a state while the URL is
        // still awaited.
        pushState(State.Uninitialized)
        // toFlowable turns the one-value fetch into a stream for asyncSubscribe. A failed fetch is
        // tracked as "url_fetch" with its message, or with an empty string when the message is
        // null.
        asyncSubscribe(
            digitalServiceActApi.fetchDsaWebviewURL(dsaUrlInput).toFlowable(),
            onNext = { url -> pushState(State.Loading(Uri.parse(url))) },
            onError = { error -> onError("url_fetch", error.message.orEmpty()) }
        )
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                // The start of a load changes nothing; the state stays Loading until the finished
                // event arrives.
                Event.ViewEvent.WebViewPageStartedLoading -> Unit
                // Pushed for every finished page, so a page loaded later in the same view pushes
                // Loaded again.
                Event.ViewEvent.WebViewPageFinishedLoading -> pushState(State.Loaded)
                Event.ViewEvent.WebViewClientError -> onError("webview_client", "page failed to load")
                is Event.ViewEvent.LoadExternalUrl -> browserRouter.launchBrowserWithUri(activity, event.url)
                Event.ViewEvent.CloseWebView -> pushState(State.Hide)
            }
        }
    }

    /**
     * The error is tracked first, then Error is pushed. That push is what webViewCloseObserver
     * emits as a close.
     */
    private fun onError(errorType: String, errorMessage: String) {
        dsaErrorTracker.trackDSAError(errorType, errorMessage)
        pushState(State.Error)
    }

    /**
     * Emits the state that closed the page: Hide after the page's close button, Error after a
     * failure.
     */
    fun webViewCloseObserver(): Flowable<State> =
        stateObserver().filter { it is State.Hide || it is State.Error }
}
