/*
 * This presenter drives a web-view report screen. It builds the report URL once from the injected
 * UserReportModel and checks that model at construction, pushing an Init state (URL plus display
 * name) or an Error state. A single subscription receives delegate/state pairs and renders each
 * state; an Error state is also forwarded outward as Event.Error. The host observes Dismiss and
 * Error through eventObserver. Once a view is attached, its page-start and dismiss events become
 * tracker calls or the same dismiss path as a back press.
 */
package tv.twitch.android.shared.report.impl.webview

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.report.impl.ReportUrlUtil
import tv.twitch.android.shared.report.pub.UserReportModel

class RxMVPPortalWebViewReportPresenter @Inject constructor(
    context: FragmentActivity,
    reportUrlUtil: ReportUrlUtil,
    private val userReportModel: UserReportModel,
    private val externalEventDispatcher: EventDispatcher<Event>,
    private val webViewReportTracker: WebViewReportTracker
) : RxPresenter<RxMVPPortalWebViewReportPresenter.State, RxMVPPortalWebViewReportViewDelegate>() {

    /**
     * Computed once, so the Init state and the exit tracking event report the same URL.
     */
    private val url = reportUrlUtil.generateReportUriString(context, userReportModel)
    /**
     * This is the stream hosts subscribe to in order to close the screen on Dismiss or Error.
     */
    val eventObserver: Flowable<Event> = externalEventDispatcher.eventObserver()

    /**
     * Top-level events go out to the host, while View subtypes come in from the view delegate.
     */
    sealed class Event {
        data object Dismiss : Event()
        data object Error : Event()

        sealed class View : ViewDelegateEvent {
            data object Dismiss : View()
            data object PageBeganLoading : View()
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class Init(val url: String, val displayName: String) : State()
        data object Error : State()
    }

    init {
        // For Error, the event is pushed before render, so the host learns of the failure even
        // though the delegate only shows a toast.
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (delegate, state) ->
                when (state) {
                    is State.Init -> {
                        // nothing to do
                    }

                    is State.Error -> {
                        externalEventDispatcher.pushEvent(Event.Error)
                    }
                }
                delegate.render(state)
            }
        )

        // An invalid model never reaches the web view; it goes straight to the Error state.
        if (userReportModel.isValidReportModel()) {
            pushState(State.Init(url, userReportModel.displayName))
        } else {
            pushState(State.Error)
        }
    }

    /**
     * Reached both from the host's back handling and from the delegate's Dismiss event. The exit
     * event is logged with the URL before the host is told to dismiss.
     */
    fun onBackPressed() {
        webViewReportTracker.sendExitEvent(userReportModel, url)
        externalEventDispatcher.pushEvent(Event.Dismiss)
    }

    override fun onInactive() {
        super.onInactive()
        webViewReportTracker.sendInactiveEvent(userReportModel)
    }

    override fun attach(viewDelegate: RxMVPPortalWebViewReportViewDelegate) {
        super.attach(viewDelegate)
        // This subscription is bound to VIEW_DETACHED, so each attached view gets its own
        // subscription to its events.
        directSubscribe(
            flowable = viewDelegate.eventObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                when (it) {
                    is Event.View.PageBeganLoading -> {
                        webViewReportTracker.sendLoadingEvent(userReportModel)
                    }

                    is Event.View.Dismiss -> {
                        onBackPressed()
                    }
                }
            }
        )
    }
}
