/*
 * Drives the webview report screen. At construction it checks the report model and starts either
 * in Init, carrying the report context, or in Dismissed with failure and dismiss actions queued.
 * Each incoming view event is handled in viewModelScope: page start, inactivity and exit are sent
 * to the tracker, while webview failures and user dismissal move the state to Dismissed and push
 * actions for the view. State is exposed read-only through stateFlow, and actions go out through
 * the base class.
 */
package tv.twitch.android.shared.report.impl.webview

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.shared.portal.PortalFragmentEvent
import tv.twitch.android.shared.portal.PortalWebViewEvent
import tv.twitch.android.shared.report.impl.ReportUrlUtil
import tv.twitch.android.shared.report.pub.UserReportModel

class PortalReportViewModel @AssistedInject constructor(
    reportUrlUtil: ReportUrlUtil,
    @Assisted private val userReportModel: UserReportModel,
    private val webViewReportTracker: WebViewReportTracker,
) : BaseViewModel<PortalReportViewModel.ViewEvent, PortalReportViewModel.ViewAction>() {

    sealed class ViewEvent {
        data class ReceivedPortalFragmentEvent(val portalFragmentEvent: PortalFragmentEvent) : ViewEvent()
        data object OnInactive : ViewEvent()
        data class OnDismiss(val url: String?) : ViewEvent()
    }

    sealed class ViewAction {
        data object Dismiss : ViewAction()
        data object ShowFailure : ViewAction()
    }

    sealed class State {
        data object Dismissed : State()
        data class Init(
            private val reportUrlUtil: ReportUrlUtil,
            private val userReportModel: UserReportModel,
            val reportCapacitorState: UserReportModel.ReportCapacitorState,
        ) : State()
    }

    /**
     * Written only by this class. It is set once in init and later only replaced with Dismissed,
     * never moved back to Init.
     */
    private val mutableStateFlow: MutableStateFlow<State>
    val stateFlow: StateFlow<State>

    init {
        // Checked once, so constructReportContext runs only for a valid model and an invalid one
        // never reaches Init.
        val isValidReportModel = userReportModel.isValidReportModel()
        mutableStateFlow = MutableStateFlow(
            if (isValidReportModel) {
                State.Init(
                    reportUrlUtil,
                    userReportModel,
                    userReportModel.constructReportContext(),
                )
            } else {
                State.Dismissed
            },
        )
        // ShowFailure is pushed before Dismiss, so the failure is reported ahead of closing. The
        // webview failure branch below keeps the same order.
        if (!isValidReportModel) {
            pushAction(ViewAction.ShowFailure)
            pushAction(ViewAction.Dismiss)
        }
        stateFlow = mutableStateFlow.asStateFlow()
    }

    override fun pushEvent(event: ViewEvent) {
        // Each event is handled in a coroutine launched on the main dispatcher, so handling is
        // bound to viewModelScope rather than running inside the caller's call.
        viewModelScope.launch(Dispatchers.Main) {
            when (event) {
                is ViewEvent.ReceivedPortalFragmentEvent -> {
                    when (event.portalFragmentEvent) {
                        is PortalFragmentEvent.ReceivedPortalWebViewEvent -> {
                            // Only page start and the three failure kinds do any work; page loaded
                            // and interactive events are ignored, as are bridge calls.
                            when (val webviewEvent = event.portalFragmentEvent.portalWebViewEvent) {
                                is PortalWebViewEvent.OnPageStarted -> {
                                    webViewReportTracker.sendLoadingEvent(userReportModel)
                                }
                                is PortalWebViewEvent.OnPageLoaded,
                                is PortalWebViewEvent.OnTwilightInteractive,
                                -> { }
                                is PortalWebViewEvent.Failure.OnReceivedError,
                                is PortalWebViewEvent.Failure.OnReceivedHttpError,
                                is PortalWebViewEvent.Failure.OnRenderProcessGone,
                                -> {
                                    // The exit event carries the URL of the failed load attempt,
                                    // and the state becomes Dismissed before the actions are
                                    // pushed.
                                    webViewReportTracker.sendExitEvent(userReportModel, webviewEvent.portalLoadAttemptUrl)
                                    mutableStateFlow.value = State.Dismissed
                                    pushAction(ViewAction.ShowFailure)
                                    pushAction(ViewAction.Dismiss)
                                }
                            }
                        }
                        is PortalFragmentEvent.ReceivedTwilightBridgeCall -> { }
                    }
                }
                is ViewEvent.OnInactive -> {
                    webViewReportTracker.sendInactiveEvent(userReportModel)
                }
                is ViewEvent.OnDismiss -> {
                    // A user dismissal records exit with the URL the view supplies, which may be
                    // null, and pushes only Dismiss with no failure action.
                    webViewReportTracker.sendExitEvent(userReportModel, event.url)
                    mutableStateFlow.value = State.Dismissed
                    pushAction(ViewAction.Dismiss)
                }
            }
        }
    }
}
