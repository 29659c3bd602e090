/*
 * Runs the web view screen as a state machine over Initialized, Loading, Loaded and Error. The
 * constructor pushes Initialized. A single subscription pairs each state with the attached view
 * delegate, runs that state's side effect and then calls render. attach applies the WebView
 * settings, falling back to Error if that throws, and turns the delegate's page-start and
 * page-finish events into Loading and Loaded. The activity learns it should close through
 * eventObserver.
 */
package tv.twitch.android.core.activities.webview

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class WebViewActivityPresenter @AssistedInject constructor(
    @Assisted webViewParams: WebViewParams,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val eventDispatcher: EventDispatcher<WebViewActivityPresenter.Event>
) : RxPresenter<WebViewActivityPresenter.State, WebViewActivityViewDelegate>() {

    val eventObserver: Flowable<Event> = eventDispatcher.eventObserver()

    sealed class Event {
        object Close : Event()
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class Initialized(val webViewParams: WebViewParams) : State()
        object Error : State()
        object Loading : State()
        object Loaded : State()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            webViewParams: WebViewParams
        ): WebViewActivityPresenter
    }

    init {
        // This state is pushed before any view exists; the subscription below handles it once a
        // view delegate is paired with it.
        pushState(State.Initialized(webViewParams))

        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            if (state is State.Initialized) {
                // The cookie is written before render runs, and render for Initialized calls
                // loadUrl, so the first request already carries the cookie.
                if (state.webViewParams.shouldAuth) {
                    webViewHelper.addAuthCookie(viewDelegate.webView, state.webViewParams.url)
                }
            } else if (state is State.Error) {
                // Close is emitted first and render still runs after it, which shows the network
                // error toast.
                eventDispatcher.pushEvent(Event.Close)
            }
            viewDelegate.render(state)
        }
    }

    override fun attach(viewDelegate: WebViewActivityViewDelegate) {
        super.attach(viewDelegate)

        webViewUtil.setWebContentsDebuggingEnabledForDebugBuildsOnly()
        // If applying the settings throws NullPointerException, the state becomes Error, and the
        // init subscription then closes the activity.
        try {
            webViewUtil.setDefaultSettings(viewDelegate.webView)
        } catch (e: NullPointerException) {
            pushState(State.Error)
        }
        // This is disposed when the view detaches. For example, a page start gives Loading, which
        // shows the spinner, and the finish gives Loaded, which hides it.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                WebViewActivityViewDelegate.WebViewEvent.PageBeganLoading -> pushState(State.Loading)
                WebViewActivityViewDelegate.WebViewEvent.PageFinishedLoading -> pushState(State.Loaded)
            }
        }
    }
}
