/*
 * Runs a challenge page inside a WebView and tracks its progress as presenter states. A state
 * machine starts in Init with a URL built from the challenge model and no input, moves to Loading
 * and Loaded as page events arrive, and moves to Reauth when the page asks the user to sign in
 * again. Page events reach the presenter through the subscription made in attach, which feeds the
 * state machine, forwards Dismiss and ReauthRequired to outside listeners through eventObserver,
 * and reports analytics through the tracker. The input saved in Reauth is used to rebuild the page
 * URL the next time the presenter becomes active.
 */
package tv.twitch.android.shared.challenge.gates.webview

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.challenge.gates.ChallengeGatesModel
import tv.twitch.android.util.mainThread

class ChallengeGatesWebViewPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val actionBar: ActionBar?,
    private val challengeGatesUrlUtil: ChallengeGatesUrlUtil,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val challengeGatesModel: ChallengeGatesModel,
    private val externalEventDispatcher: EventDispatcher<ExternalEvent>,
    private val challengeGatesWebViewTracker: ChallengeGatesWebViewTracker,
    private val backPressManager: BackPressManager,
    private val latencyTracker: LatencyTracker
) : RxPresenter<ChallengeGatesWebViewPresenter.State, ChallengeGatesWebViewViewDelegate>() {

    /**
     * Example: ReauthRequired({a=1}) gives Reauth({a=1}), and the next WebViewActive gives Init
     * with a URL built from {a=1}. Dismiss and any event without its own branch leave the state
     * unchanged and produce no action.
     */
    private val stateMachine = StateMachine<State, Event, PresenterAction>(
        State.Init(challengeGatesUrlUtil.generateUriString(fragmentActivity, challengeGatesModel, null)),
        stateUpdater = { currentState, event ->
            when (event) {
                is Event.ReauthRequired -> State.Reauth(event.lastChallengeInput).noAction()
                is Event.WebViewActive -> if (currentState is State.Reauth) {
                    // Reload the challenge page with the input that required reauthentication
                    State.Init(
                        challengeGatesUrlUtil.generateUriString(
                            fragmentActivity,
                            challengeGatesModel,
                            currentState.lastChallengeInput
                        )
                    ).noAction()
                } else {
                    // WebViewActive outside Reauth, for example after returning while Loaded,
                    // keeps the current state, so no new Init URL is produced.
                    currentState.noAction()
                }
                is Event.WebViewLoading -> State.Loading.noAction()
                is Event.WebViewLoaded -> State.Loaded.noAction()
                else -> currentState.noAction()
            }
        }
    )

    /**
     * Emits only what onDismiss and onReauthRequired push, so owners can close the screen or start
     * re-authentication.
     */
    val eventObserver: Flowable<ExternalEvent> = externalEventDispatcher.eventObserver()

    /**
     * The state machine is registered here so that its states become the presenter states sent to
     * the view.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    /**
     * Reached from both the back press handler and the page's OnClose event. The Dismiss event
     * leaves the state unchanged; its effects are the outside notification and the exit analytics
     * event.
     */
    private fun onDismiss() {
        stateMachine.pushEvent(Event.Dismiss)
        externalEventDispatcher.pushEvent(ExternalEvent.Dismiss)
        challengeGatesWebViewTracker.sendExitEvent(challengeGatesModel)
    }

    /**
     * Saving the input in Reauth means the next onActive reloads the challenge with that input
     * instead of a blank challenge.
     */
    private fun onReauthRequired(lastChallengeInput: Map<String, String>) {
        stateMachine.pushEvent(Event.ReauthRequired(lastChallengeInput))
        externalEventDispatcher.pushEvent(ExternalEvent.ReauthRequired)
        challengeGatesWebViewTracker.sendReauthEvent(challengeGatesModel)
    }

    /**
     * WebViewActive is pushed on every activation, but it only changes the state when the
     * presenter is in Reauth.
     */
    override fun onActive() {
        super.onActive()
        actionBar?.setDisplayShowTitleEnabled(false)
        stateMachine.pushEvent(Event.WebViewActive)
    }

    /**
     * Restores the action bar title hidden in onActive.
     */
    override fun onInactive() {
        super.onInactive()
        actionBar?.setDisplayShowTitleEnabled(true)
        challengeGatesWebViewTracker.sendInactiveEvent(challengeGatesModel)
    }

    /**
     * Pairs with enableBackPressFor in attach, so back presses stop reaching onDismiss once the
     * view is gone.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        backPressManager.disableBackPressFor(this)
    }

    override fun attach(viewDelegate: ChallengeGatesWebViewViewDelegate) {
        super.attach(viewDelegate)

        // A NullPointerException from applying the settings sets Error directly, without going
        // through the state machine. attach still registers the back press handler and the
        // subscription afterwards.
        try {
            webViewUtil.setDefaultSettings(viewDelegate.webView)
        } catch (e: NullPointerException) {
            pushState(State.Error)
        }
        backPressManager.enableBackPressFor(this) { onDismiss() }
        // Events are handled on the main thread and the subscription is dropped on view detach, so
        // each attach subscribes again.
        directSubscribe(viewDelegate.eventObserver().mainThread(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is Event.ViewEvent.PageBeganLoading -> {
                    stateMachine.pushEvent(Event.WebViewLoading)
                    challengeGatesWebViewTracker.sendLoadingEvent(challengeGatesModel)
                }
                is Event.ViewEvent.PageFinishedLoading -> {
                    stateMachine.pushEvent(Event.WebViewLoaded)
                    // Stops the latency timer named challenge_gates_webview and tags it with the
                    // challenge kind as screen_name and the origin as location.
                    latencyTracker.stopTracking(
                        "challenge_gates_webview",
                        TimerData().apply {
                            put("screen_name", challengeGatesModel.challengeKind)
                            put("location", challengeGatesModel.challengeOrigin)
                        },
                        "challenge_gates_webview"
                    )
                }
                is Event.ViewEvent.UnknownChallengeInputFormat -> {
                    // Like the settings failure, this sets Error directly rather than through a
                    // state machine event.
                    pushState(State.Error)
                }
                is Event.ViewEvent.OnClose -> onDismiss()
                is Event.ViewEvent.OnReauthRequired -> onReauthRequired(it.challengeInput)
                is Event.ViewEvent.OtherWebviewIntegrationEvent -> Unit
            }
        }
    }

    /**
     * Init carries the page URL, and Reauth carries the input that triggered re-authentication.
     * Error is set only by pushState in attach.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Init(val url: String) : State()
        object Loading : State()
        object Loaded : State()
        object Error : State()
        data class Reauth(val lastChallengeInput: Map<String, String>) : State()
    }

    /**
     * Events for code outside the presenter, delivered through eventObserver.
     */
    sealed class ExternalEvent {
        object Dismiss : ExternalEvent()
        object ReauthRequired : ExternalEvent()
    }

    /**
     * Inputs to the state machine. ViewEvent subclasses come from the view delegate and are turned
     * into these inputs in attach.
     */
    sealed class Event : StateUpdateEvent {
        data class ReauthRequired(val lastChallengeInput: Map<String, String>) : Event()
        object Dismiss : Event()
        object WebViewLoading : Event()
        object WebViewActive : Event()
        object WebViewLoaded : Event()

        sealed class ViewEvent: ViewDelegateEvent {
            object PageBeganLoading : ViewEvent()
            object PageFinishedLoading : ViewEvent()
            data class OnReauthRequired(
                val challengeId: String,
                val challengeKind: String,
                val challengeOrigin: String,
                val challengeInput: Map<String, String>
            ): ViewEvent()
            /**
             * status is not read by this presenter, and every OnClose dismisses.
             */
            data class OnClose(val status: String): ViewEvent()
            object UnknownChallengeInputFormat : ViewEvent()
            /**
             * Handled as a no-op in attach.
             */
            object OtherWebviewIntegrationEvent : ViewEvent()
        }
    }
}
