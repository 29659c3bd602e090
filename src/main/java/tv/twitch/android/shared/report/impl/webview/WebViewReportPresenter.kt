/*
 * Drives a report screen that shows the report page in a WebView. At construction it builds the
 * report URL once and pushes either an Init or an Error state, depending on whether the report
 * model is valid. Each state is paired with the attached view delegate: this class first runs its
 * side effects (cookies, availability tracking, the external Error event) and then hands the state
 * to the delegate to render. Page start and finish events from the delegate move the state to
 * Loading and Loaded. Dismiss and Error events go out through the shared dispatcher, which outside
 * listeners read via eventObserver.
 */
package tv.twitch.android.shared.report.impl.webview

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.report.impl.ReportUrlUtil
import tv.twitch.android.shared.report.pub.UserReportModel

class WebViewReportPresenter @Inject constructor(
    context: FragmentActivity,
    private val reportUrlUtil: ReportUrlUtil,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val userReportModel: UserReportModel,
    private val externalEventDispatcher: EventDispatcher<WebViewReportPresenter.Event>,
    private val webViewReportTracker: WebViewReportTracker,
    private val availabilityTracker: AvailabilityTracker
) : RxPresenter<WebViewReportPresenter.State, WebViewReportViewDelegate>() {

    /**
     * Computed once and reused, both for the Init state and for the exit analytics event in
     * onBackPressed.
     */
    private val url: String = reportUrlUtil.generateReportUriString(context, userReportModel)

    val eventObserver: Flowable<Event> = externalEventDispatcher.eventObserver()

    init {
        // This fires only for view and state pairs, so nothing below runs until a delegate is
        // attached. Because the side effects run before render, the Init cookies are already on
        // the WebView when render calls loadUrl.
        directSubscribe(viewAndStateObserver()) { (delegate, state): ViewAndState<WebViewReportViewDelegate, State> ->
            when (state) {
                is State.Init -> {
                    webViewHelper.addCookiesToWebView(
                        delegate.webView,
                        state.url,
                        reportUrlUtil.generateReportCookies()
                    )
                    webViewHelper.addAuthCookie(delegate.webView, state.url)
                }

                is State.Loaded -> trackAvailability(Availability.Available)

                is State.Error -> {
                    externalEventDispatcher.pushEvent(Event.Error)
                    // An Error both tells outside listeners and records the component as
                    // unavailable, using the event's toString as the reason.
                    trackAvailability(Availability.Unavailable(Event.Error.toString()))
                }

                else -> {}
            }
            delegate.render(state)
        }
        // An invalid model never reaches Init, so no URL is loaded. Once a view attaches, the
        // Error state fires the external event and the delegate's toast.
        if (userReportModel.isValidReportModel()) {
            pushState(State.Init(url, userReportModel.displayName))
        } else {
            pushState(State.Error)
        }
    }

    override fun onInactive() {
        super.onInactive()
        webViewReportTracker.sendInactiveEvent(userReportModel)
    }

    override fun attach(viewDelegate: WebViewReportViewDelegate) {
        super.attach(viewDelegate)
        // A NullPointerException from applying default settings becomes an Error state instead of
        // a crash. The event subscription below is still set up.
        try {
            webViewUtil.setDefaultSettings(viewDelegate.webView)
        } catch (exception: NullPointerException) {
            pushState(State.Error)
        }

        // This is disposed when the view detaches, so a later attach subscribes afresh rather than
        // stacking handlers.
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED
        ) { event: Event.View ->
            when (event) {
                is Event.View.PageBeganLoading -> {
                    // The loading analytics event is sent before the state changes. This happens
                    // on every page start, so it can repeat within one screen.
                    webViewReportTracker.sendLoadingEvent(userReportModel)
                    pushState(State.Loading)
                }

                is Event.View.PageFinishedLoading -> {
                    pushState(State.Loaded)
                }

                is Event.View.Dismiss -> onBackPressed()
            }
        }
    }

    private fun trackAvailability(availability: Availability) {
        availabilityTracker.trackAvailability(AvailabilityComponent.ReportWizard, availability)
    }

    /**
     * Toolbar back navigation also reaches this method through the View.Dismiss event. It logs the
     * exit with the report URL, then asks outside listeners to dismiss.
     */
    fun onBackPressed() {
        webViewReportTracker.sendExitEvent(userReportModel, url)
        externalEventDispatcher.pushEvent(Event.Dismiss)
    }

    /**
     * Each state serves both as the presenter's state and as what the view delegate renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Init(val url: String, val displayName: String) : State()
        object Loading : State()
        object Loaded : State()
        object Error : State()
    }

    /**
     * Error and Dismiss go out through the external dispatcher. The nested View events come only
     * from the view delegate.
     */
    sealed class Event {
        object Error : Event()
        object Dismiss : Event()

        sealed class View : ViewDelegateEvent {
            object PageBeganLoading : View()
            object PageFinishedLoading : View()
            object Dismiss : View()
        }
    }
}
